/*
 * Starts ./start with the given arguments as a child process and has a daemon thread queue every
 * output line. Tests send input lines with type and consume output in order with await, which
 * skips lines until one matches and fails after a minute. exit closes input and waits for the exit
 * code; close kills the process.
 */
package icu.kudikan.paralleltorch;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the README's start, ./start, in a child JVM, types lines into it and reads its output in order.
 */
final class Launch implements AutoCloseable {

    private final Process process;
    /**
     * Filled by the reader thread and drained by await; the blocking queue hands lines across the
     * two threads.
     */
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    /**
     * Every line await has consumed, kept only to print in the failure message.
     */
    private final List<String> seen = new ArrayList<>();

    Launch(String... args) throws IOException {
        List<String> command = new ArrayList<>(List.of("./start"));
        command.addAll(List.of(args));
        // Merging error output into standard output lets one reader see everything in order, and
        // no second pipe is left unread.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))
                .lines().forEach(lines::add));
        // Daemon, so a reader blocked on the open stream does not keep the test JVM running.
        reader.setDaemon(true);
        reader.start();
    }

    static String world() throws IOException {
        return Files.createTempDirectory("world").toString();
    }

    Launch type(String line) throws IOException {
        process.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().flush();
        return this;
    }

    /** Waits for the next line holding the text, skipping the lines before it. */
    String await(String text) throws InterruptedException {
        // The 60-second deadline covers the whole await, not each line: every poll waits only for
        // the time left, and returns null once it runs out.
        long end = System.currentTimeMillis() + 60_000;
        for (String line; (line = lines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            seen.add(line);
            if (line.contains(text)) {
                return line;
            }
        }
        // fail always throws; its generic return type only lets the call stand in a String return.
        return fail("No line with \"" + text + "\" in:\n" + String.join("\n", seen));
    }

    /** Closes standard input and waits for the exit code. */
    int exit() throws IOException, InterruptedException {
        // Closing standard input gives the child end of input; the wait for it to exit is bounded
        // at 60 seconds.
        process.getOutputStream().close();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "did not exit");
        return process.exitValue();
    }

    @Override
    public void close() {
        // Kills the process even after a normal exit; try-with-resources in the tests runs this
        // when an assertion fails too.
        process.destroyForcibly();
    }
}
