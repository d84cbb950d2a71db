// Stand-in for the gomobile libXray AAR's socket-protect callback (the AAR is not served here).
package libXray;

/** The core hands each socket it dials to protectFd, so that socket bypasses the TUN. */
public interface DialerController {
  boolean protectFd(long fd);
}
