/*
 * Stand-in for the TUN device: a Robolectric shadow of android.net.VpnService.Builder.
 * Under Robolectric the String forms of addAddress/addRoute/addDnsServer throw NoSuchMethodError,
 * addDisallowedApplication throws and establish() returns null; here they return the builder and
 * establish() returns a FIFO opened as the interface's descriptor (pfd.fd needs
 * --add-opens java.base/java.io=ALL-UNNAMED). Register with @Config(shadows = [ShadowVpnServiceBuilder::class]).
 */

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        // Address and prefix are ignored here, unlike Android, whose builder throws
        // IllegalArgumentException on an invalid address or prefix.
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException, InterruptedException {
        File tun = Files.createTempDirectory("zenmeren-tun").resolve("tun").toFile();
        new ProcessBuilder("mkfifo", tun.getPath()).inheritIO().start().waitFor();
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        // The open descriptor outlives its name, so no FIFO is left behind in the temp folder.
        tun.delete();
        tun.getParentFile().delete();
        return pfd;
    }
}
