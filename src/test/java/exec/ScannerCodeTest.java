package exec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The console tool lists the drawables that no XML or Java file of a project names. */
public class ScannerCodeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String run(String root, String type) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        System.setIn(new ByteArrayInputStream((root + "\n" + type + "\n").getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            ScannerCode.main(new String[0]);
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(t)) {
                    t.join(10000);
                }
            }
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return buf.toString("UTF-8");
    }

    @Test
    public void listsTheDrawableNamedNowhereAndNotTheOneInUse() throws Exception {
        File main = tmp.newFolder("app", "src", "main");
        File drawable = new File(main, "res/drawable");
        File layout = new File(main, "res/layout");
        File java = new File(main, "java/demo");
        assertTrue(drawable.mkdirs() && layout.mkdirs() && java.mkdirs());
        File used = new File(drawable, "used_icon.png");
        File unused = new File(drawable, "lonely_icon.png");
        Files.write(used.toPath(), new byte[] {1, 2, 3});
        Files.write(unused.toPath(), new byte[] {1, 2, 3, 4, 5});
        Files.write(new File(layout, "main.xml").toPath(),
                "<ImageView android:src=\"@drawable/used_icon\"/>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(java, "Demo.java").toPath(),
                "class Demo { int id = 1; }".getBytes(StandardCharsets.UTF_8));

        String printed = run(new File(tmp.getRoot(), "app").getPath(), "as");

        assertTrue(printed, printed.contains(unused.getAbsolutePath() + "---->>>5"));
        assertFalse(printed, printed.contains(used.getAbsolutePath() + "---->>>"));
    }

    @Test
    public void aRootWithoutResStopsOnTheMissingFolder() throws Exception {
        try {
            run(tmp.newFolder("empty").getPath(), "eclipse");
            fail("the tool goes on without a res folder");
        } catch (NullPointerException expected) {
            // listFiles() gives null for the missing res folder, as the tool's own comment says
        }
    }
}
