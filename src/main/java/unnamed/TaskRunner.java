/*
 * Runs one of several background jobs on call(), chosen by kind and working on target cast to the
 * type that job expects. Kind 0 hashes a file with every listed digest algorithm in one pass, kind
 * 1 hashes a byte array, kind 2 lists a directory into file items, kind 3 collects paths for a
 * query, and any other kind probes a started shell process. Kinds 0, 2 and 3 store a Success or a
 * Failure on the target and return Unit; kind 1 returns its hash directly; the shell probe returns
 * 1 for a root shell and 0 otherwise, or throws IOException.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import java.nio.file.DirectoryIteratorException;
import java.nio.file.DirectoryStream;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;

public final class TaskRunner implements Callable {
    /**
     * Selects the job in call(); every value above 3 runs the shell probe.
     */
    public final byte kind;
    /**
     * Job input whose type depends on kind: ReloadingTask, byte array, ObserverBase,
     * ThumbnailLoader or the shell process.
     */
    public final Object target;

    public TaskRunner(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                ReloadingTask reloadingTask = (ReloadingTask) this.target;
                Outcome outcome;
                try {
                    // One digest per algorithm, all fed from a single read of the source
                    List algorithms = DigestAlgorithm.ALGORITHMS;
                    // Capacity comes from the algorithm count (10 when the list isn't a
                    // collection) and is raised to at least 16.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(algorithms, 10));
                    LinkedHashMap digests = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    Iterator algorithmIterator = algorithms.iterator();
                    while (algorithmIterator.hasNext()) {
                        Object algorithm = algorithmIterator.next();
                        // The map keeps insertion order, so the resulting hashes follow the order
                        // of the algorithm list.
                        digests.put(algorithm, ((DigestAlgorithm) algorithm).newDigest());
                    }
                    PathInputStream input = PathIo.newInputStream(reloadingTask.source);
                    try {
                        // Reads 8192-byte chunks and feeds each chunk to every digest, so the
                        // source is read only once however many algorithms there are.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = input.read(buffer);
                            // read returns -1 at end of stream; a 0-byte read only updates each
                            // digest with nothing.
                            if (read == -1) {
                                break;
                            }
                            Iterator it = digests.values().iterator();
                            while (it.hasNext()) {
                                ((MessageDigest) it.next()).update(buffer, 0, read);
                            }
                        }
                    } catch (Throwable t) {
                        // On failure the stream is closed with any closing error added as
                        // suppressed, then the error is rethrown; an Exception reaches the outer
                        // catch and becomes a Failure.
                        CloseableKt.closeFinally(input, t);
                        throw t;
                    }
                    // The stream is closed after the whole source is read and before the digests
                    // are finished.
                    input.close();
                    LinkedHashMap hashes = new LinkedHashMap<>(MapsKt.mapCapacity(digests.size()));
                    Iterator entryIterator = digests.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        // digest() completes each MessageDigest, and its bytes are stored as hex
                        // text under the same algorithm key.
                        byte[] digest = ((MessageDigest) entry.getValue()).digest();
                        hashes.put(entry.getKey(), HexEncoding.toHex(digest));
                    }
                    outcome = new Success(new DigestMap(hashes));
                } catch (Exception e) {
                    // A Failure carries the value of the target's previous outcome along with the
                    // exception, so earlier results stay available.
                    outcome = new Failure(((Outcome) reloadingTask.getOutcome()).value(), e);
                }
                reloadingTask.setOutcome(outcome);
                return Unit.INSTANCE;
            }
            case 1:
                return CoroutineLauncher.hash((byte[]) this.target);
            case 2: {
                ObserverBase listingTask = (ObserverBase) this.target;
                Outcome outcome;
                try {
                    // AcceptAllFilter passes every entry, so each directory entry is tried.
                    DirectoryStream entries = FileOps.newDirectoryStream(listingTask.source, AcceptAllFilter.INSTANCE);
                    try {
                        ArrayList list = new ArrayList<>();
                        Iterator iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            FileItem2 path = (FileItem2) iterator.next();
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // An entry that fails to load is printed and skipped, so one bad
                                // entry doesn't fail the listing; the list holds only entries that
                                // loaded.
                                list.add(com.dravenex.hfiles.file.FileItem.load((com.dravenex.hfiles.provider.linux.LinuxPath) path));
                            } catch (DirectoryIteratorException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Success is set before the stream is closed; if closing throws an
                        // IOException, the outer catch replaces it with a Failure.
                        outcome = new Success(list);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(entries, t);
                        throw t;
                    }
                    entries.close();
                } catch (Exception e) {
                    // Errors from opening the directory also end here, keeping the previous
                    // outcome's value.
                    outcome = new Failure(((Outcome) listingTask.getOutcome()).value(), e);
                }
                listingTask.setOutcome(outcome);
                return Unit.INSTANCE;
            }
            case 3: {
                ThumbnailLoader loader = (ThumbnailLoader) this.target;
                ArrayList list = new ArrayList<>();
                try {
                    FileItem2 source = loader.fileItem;
                    String query = loader.name;
                    // The callback is given list, and that same list becomes the Success value
                    // once listPaths returns, so whatever the callback added is reported.
                    CollectingCallback callback = new CollectingCallback(list, loader, (byte) 14);
                    ((PathListingProvider) FileOps.provider(source)).listPaths(source, query, 500L, callback);
                    loader.setOutcome(new Success(list));
                } catch (Exception e) {
                    // On any exception the partly filled list is dropped and the previous
                    // outcome's value is kept.
                    loader.setOutcome(new Failure(((Outcome) loader.getOutcome()).value(), e));
                }
                return Unit.INSTANCE;
            }
            default: {
                com.topjohnwu.superuser.internal.a process = (com.topjohnwu.superuser.internal.a) this.target;
                ShellInputStream inputStream = process.X;
                OutputStream outputStream = process.y;
                try {
                    // exitValue throws IllegalThreadStateException while the process runs, so a
                    // normal return means it has already exited.
                    process.x.exitValue();
                    throw new IOException("Created process has terminated");
                } catch (IllegalThreadStateException e) {
                    // The process is still running: check that it is a shell and whether it runs as root
                    CornerTreatment.discardPending(inputStream);
                    CornerTreatment.discardPending(process.Y);
                    int result = 0;
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                        // The first reply line must contain SHELL_TEST; an empty or different line
                        // throws IOException.
                        outputStream.write("echo SHELL_TEST\n".getBytes(StandardCharsets.UTF_8));
                        outputStream.flush();
                        String line = bufferedReader.readLine();
                        if (TextUtils.isEmpty(line) || !line.contains("SHELL_TEST")) {
                            throw new IOException("Created process is not a shell");
                        }
                        // The line answering id decides root: if it contains uid=0,
                        // ShellState.state is set to 2 under the class lock.
                        outputStream.write("id\n".getBytes(StandardCharsets.UTF_8));
                        outputStream.flush();
                        String line2 = bufferedReader.readLine();
                        if (!TextUtils.isEmpty(line2) && line2.contains("uid=0")) {
                            synchronized (ShellState.class) {
                                ShellState.state = 2;
                            }
                            // Single-quote the working directory for the shell, escaping embedded quotes
                            String property = System.getProperty("user.dir");
                            // Wraps user.dir in single quotes and turns each embedded quote into
                            // '\'' ; e.g. /data/it's becomes '/data/it'\''s'.
                            StringBuilder sb = new StringBuilder("'");
                            int length = property.length();
                            for (int index = 0; index < length; index++) {
                                char ch = property.charAt(index);
                                if (ch == '\'') {
                                    sb.append("'\\''");
                                } else {
                                    sb.append(ch);
                                }
                            }
                            // Only a root shell is moved to the working directory; a non-root
                            // shell gets no cd.
                            outputStream.write(("cd " + sb.append('\'').toString() + "\n").getBytes(StandardCharsets.UTF_8));
                            outputStream.flush();
                            result = 1;
                        }
                    }
                    // Returns 1 for a root shell and 0 otherwise; IOExceptions from writes, reads
                    // or the shell check reach the caller.
                    return result;
                }
            }
        }
    }
}
