import java.net.InetAddress;
import java.nio.file.*;

/**
 * Build helper, run by Maven as `java src/build/StubSetup.java <dir> <store password>`: writes <dir>/hosts (the stub
 * server's host names on the loopback address, for -Djdk.net.hosts.file) and, unless it exists, <dir>/stub.p12 with
 * keytool: the server's self-signed certificate, which is also the trust store's anchor.
 */
public class StubSetup {
  public static void main(String[] a) throws Exception {
    // createDirectories returns the path and does not fail when the directory already exists, so
    // repeated builds reuse it.
    Path dir = Files.createDirectories(Paths.get(a[0]));
    Files.writeString(dir.resolve("hosts"),
        InetAddress.getLoopbackAddress().getHostAddress() + " apps.example wallpapers.example localhost\n");
    Path store = dir.resolve("stub.p12");
    // An existing store is kept as it is, so a changed password argument only takes effect once
    // stub.p12 is deleted.
    if (Files.exists(store)) return;
    Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
        "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
        "-dname", "CN=apps.example", "-ext", "SAN=dns:apps.example,dns:wallpapers.example",
        "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", a[1]).inheritIO().start();
    // A nonzero keytool exit stops the helper with an exception instead of leaving no store
    // behind.
    if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
  }
}
