// Stand-in for gomobile's go.Seq from the libXray AAR, which is not served here: the stand-in
// engine has no Go runtime, so there is nothing to hand the context to.
package go;

public final class Seq {
  private Seq() {}

  public static void setContext(Object context) {}
}
