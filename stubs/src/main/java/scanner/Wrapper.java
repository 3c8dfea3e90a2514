// Stands in for the scanner wrapper jar.
package scanner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

public class Wrapper
{
    public static void main(String[] args) throws IOException
    {
        System.out.println("customer " + System.getProperty("mb.customer") + ", url " + System.getProperty("mb.url"));
        System.out.println("arguments " + String.join(" ", args));
        final Path path = Paths.get(args[args.length - 1]);
        if (!Files.exists(path))
        {
            System.out.println("scan path not found: " + path);
            System.exit(Arrays.asList(args).contains("--exitZero") ? 0 : 1);
        }
        try (Stream<Path> files = Files.walk(path))
        {
            System.out.println("files found: " + files.filter(Files::isRegularFile).count());
        }
    }
}
