/*
 * Runs one of many small tasks chosen by a kind byte, each reading a single payload object cast to
 * the type that branch expects, and returns the task's result as an untyped Object. The tasks
 * include creating a Handler, reading sizes, running an HTTP GET, showing a popup, listing files
 * on a registered FTP, SFTP, SMB or WebDAV server, scheduling refreshes, decoding a GIF into an
 * animated drawable, opening file descriptors and streams, and finding class loader resource
 * roots, including reading a jar's zip central directory. Any throwable, checked or not, leaves
 * invoke or the listing helpers through sneakyThrow, so callers see no checked exceptions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.Fragment;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.dravenex.hfiles.ftpserver.FtpServerTileService;
import com.dravenex.hfiles.ftpserver.FtpServerUrlPreference;
import com.dravenex.hfiles.provider.document.DocumentPath;
import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.storage.FtpServer;
import com.dravenex.hfiles.storage.SftpServer;
import com.dravenex.hfiles.storage.SmbServer;
import com.dravenex.hfiles.storage.WebDavServer;
import com.dravenex.hfiles.ui.DropDownView;
import com.dravenex.hfiles.ui.MaterialPreferenceDialogFragmentCompat;
import com.dravenex.hfiles.util.RemoteCallback;
import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import coil.decode.DecodeResult;
import coil.decode.ImageSource;
import coil.drawable.MovieDrawable;
import coil.request.Options;
import coil.request.Parameters;
import coil.size.Scale;
import coil.transform.PixelOpacity;
import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okio.FileHandle;
import okio.FileSystem;
import okio.Path;
import okio.ZipFileSystem;
import okio.internal.ZipEntry;

/**
 * Which type payload must have is fixed by kind; a mismatch shows up as a ClassCastException only
 * when invoke runs, and is rethrown through sneakyThrow.
 */
public final class TaskDispatcher implements ApkInstaller2 {

	/**
	 * Cases 0 to 28 each have their own branch; any other value reaches the default branch, which
	 * treats payload as a ResultAggregator.
	 */
	public final byte kind;

	/**
	 * Single input for the chosen branch, cast there to the expected type.
	 */
	public final Object payload;

	/**
	 * Always selects kind 26, so payload must be a FileItem2 for invoke to work; the request
	 * argument is not kept.
	 */
	public TaskDispatcher(FileDescriptorRequest request, Object payload) {
		this.kind = 26;
		this.payload = payload;
	}

	/**
	 * Argument order is payload first, then kind.
	 */
	public TaskDispatcher(Object o, byte kind) {
		this.kind = kind;
		this.payload = o;
	}

	@Override
	@SuppressWarnings({"TooBroadCatch", "OverlyComplexMethod"})
	public final Object invoke() {
		// The whole switch sits in one try so checked exceptions such as IOException,
		// ClassNotFoundException or NoSuchFieldException can leave a method that declares none.
		try {
			switch (kind) {
				case (byte) 0: {
					HandlerThread thread = (HandlerThread) payload;
					Looper looper = thread.getLooper();
					// The thread should already be started: HandlerThread.getLooper returns null
					// for a thread that is not alive, and a Handler cannot be built on a null
					// looper.
					Handler handler = new Handler(looper);

					return handler;
				}

				case (byte) 1: {
					ItemCollection itemCollection = (ItemCollection) payload;

					// Size is returned boxed as an Integer.
					return itemCollection.items.size();
				}

				case (byte) 2: {
					ByteChannelBase entryCollection = (ByteChannelBase) payload;

					// Channel size comes back as a boxed long.
					return entryCollection.channel.size();
				}

				case (byte) 3: {
					DeferredTask deferredTask = (DeferredTask) payload;

					return DeferredTask.run(deferredTask);
				}

				case (byte) 4: {
					HttpFetcher fetcher = (HttpFetcher) payload;
					RequestBuilder builder = new RequestBuilder((byte) 6);
					// The GET has no body; the fetcher's url and a wildcard Accept header are set
					// before the request is frozen into an HttpRequest, and whatever execute
					// returns is the branch result.
					builder.method("GET", null);
					HttpUrl url = fetcher.url;
					builder.url = url;
					builder.header("Accept", "*/*");
					OkHttpClient client = fetcher.client;
					HttpRequest request = new HttpRequest(builder);
					HttpCall call = new HttpCall(client, request);

					return call.execute();
				}

				case (byte) 5: {
					DropDownView dropDownView = (DropDownView) payload;
					DropDownPopup popup = dropDownView.popup;

					// Checking isShowing first keeps show from being called again on a popup that
					// is already open.
					if (!popup.popupWindow.isShowing()) {
						popup.show();
					}

					return Unit.INSTANCE;
				}

				case (byte) 6: {
					FtpServer ftpServer = (FtpServer) payload;
					// The server sits in the shared registry, added under its lock, only while its
					// path is listed; it is unregistered on both the success and the failure path.
					Collection servers = FtpServerRegistry.servers;
					synchronized (servers) {
						servers.add(ftpServer);
					}

					List list;

					try {
						FileItem2 fileItem = ftpServer.getPath();
						DefaultFileSystem fileSystem = fileItem.fileSystem;

						// closeFinally closes the file system after listing; if listing failed, a
						// close error is attached to the listing error as suppressed rather than
						// hiding it.
						try {
							list = FileOps.provider(fileItem).list(fileItem);
						} catch (Throwable th2) {
							CloseableKt.closeFinally(fileSystem, th2);
							throw th2;
						}
						CloseableKt.closeFinally(fileSystem, null);
					} catch (Throwable th4) {
						// Unregistering here covers failures from getPath, listing or closing
						// before the error is rethrown.
						FtpServerRegistry.unregister(ftpServer);
						throw th4;
					}

					FtpServerRegistry.unregister(ftpServer);
					return list;
				}

				case (byte) 7: {
					// SFTP, SMB and WebDAV listing follow the same register, list, close,
					// unregister sequence in helper methods.
					return listSftpFiles();
				}

				case (byte) 8: {
					return listSmbFiles();
				}

				case (byte) 9: {
					return listWebDavFiles();
				}

				case (byte) 10: {
					ObserverBase refreshingSource = (ObserverBase) payload;
					// With at least one active observer a refresh is scheduled now; with none only
					// the dirty flag is set.
					if (refreshingSource.activeObservers > 0) {
						refreshingSource.scheduleRefresh();
					} else {
						refreshingSource.dirty = true;
					}
					return Unit.INSTANCE;
				}

				case (byte) 11: {
					SourceLoader sourceLoader = (SourceLoader) payload;

					return sourceLoader.load();
				}

				case (byte) 12: {
					TargetLoader targetLoader = (TargetLoader) payload;

					return targetLoader.load();
				}

				case (byte) 13: {
					PendingAction pendingAction = (PendingAction) payload;
					pendingAction.perform();
					return Unit.INSTANCE;
				}

				case (byte) 14: {
					FtpServerTileService ftpServerTileService = (FtpServerTileService) payload;
					FtpServerControls.toggle(ftpServerTileService);

					return Unit.INSTANCE;
				}

				case (byte) 15: {
					FtpServerUrlPreference ftpServerUrlPreference = (FtpServerUrlPreference) payload;
					ftpServerUrlPreference.updateSummary();

					return Unit.INSTANCE;
				}

				case (byte) 16: {
					DecodeRequest decodeRequest = (DecodeRequest) payload;
					ImageSource imageSource = (ImageSource) decodeRequest.source;
					Options options = decodeRequest.options;
					// The image source is wrapped and buffered before Movie reads it; the buffered
					// input is closed whether decoding succeeds or throws.
					WrappedSource wrappedSource = new WrappedSource(imageSource.source());
					ZipInput bufferedInput = new ZipInput(wrappedSource);
					Movie decodeStream;

					try {
						decodeStream = Movie.decodeStream(bufferedInput.inputStream());
					} catch (Throwable th5) {
						CloseableKt.closeFinally(bufferedInput, th5);
						throw th5;
					}
					bufferedInput.close();

					// A null Movie or one with zero or negative width or height counts as a failed
					// decode: it is logged and null is returned instead of throwing.
					if (decodeStream == null || decodeStream.width() <= 0 || decodeStream.height() <= 0) {
						Log2.error("Failed to decode GIF.");

						return null;
					}
					Bitmap.Config config;
					boolean isOpaque = decodeStream.isOpaque();
					// Example: an opaque GIF with allowRgb565 gets RGB_565; otherwise a hardware
					// config request becomes ARGB_8888, and any other requested config is kept as
					// is.
					if (isOpaque && options.getAllowRgb565()) {
						config = Bitmap.Config.RGB_565;
					} else if (BitmapConfigs.isHardware(options.getConfig())) {
						config = Bitmap.Config.ARGB_8888;
					} else {
						config = options.getConfig();
					}
					Scale scale = options.getScale();
					Parameters parameters = options.getParameters();
					MovieDrawable drawable = new MovieDrawable(decodeStream, config, scale);
					parameters.value("coil#repeat_count");
					parameters.value("coil#animation_start_callback");
					parameters.value("coil#animation_end_callback");
					parameters.value("coil#animated_transformation");
					drawable.setAnimatedTransformation(null);

					DecodeResult decodedImage = new DecodeResult(drawable, false);
					return decodedImage;
				}

				case (byte) 17: {
					// Runs another ApkInstaller2 whose result must be a List; an
					// SSLPeerUnverifiedException yields EmptyItems.INSTANCE, while any other
					// Exception propagates, and Errors are not caught here at all.
					ApkInstaller2 source = (ApkInstaller2) payload;
					List list2;

					try {
						list2 = (List) source.invoke();
					} catch (Exception e) {
						if (!(e instanceof SSLPeerUnverifiedException)) {
							throw e;
						}
						list2 = EmptyItems.INSTANCE;
					}

					return list2;
				}

				case (byte) 18: {
					// The payload itself is returned unchanged as the list.
					return (List) payload;
				}

				case (byte) 19: {
					hs1 http2Connection = (hs1) payload;
					try {
						// An IOException from this call is not rethrown; it is passed to a with
						// PROTOCOL_ERROR as both code arguments, and the branch returns Unit
						// either way.
						http2Connection.u2.ping(2, 0, false);
					} catch (IOException e) {
						j21 errorCode = j21.PROTOCOL_ERROR;
						http2Connection.a(errorCode, errorCode, e);
					}

					return Unit.INSTANCE;
				}

				case (byte) 20: {
					ImageViewerFragment imageViewerFragment = (ImageViewerFragment) payload;

					// The data field of the fragment's current Args value is converted and
					// returned.
					return ArgConversions.convert(((ImageViewerFragment.Args) imageViewerFragment.args.getValue()).data);
				}

				case (byte) 21: {
					// Payload is a fully qualified class name; ClassNotFoundException or
					// NoSuchFieldException propagate unchecked.
					Class<?> forName = Class.forName((String) payload);
					Field declaredField = forName.getDeclaredField("mToken");
					// setAccessible lets callers read mToken even though the field is declared on
					// another class and may not be public.
					declaredField.setAccessible(true);

					return declaredField;
				}

				case (byte) 22: {
					MaterialPreferenceDialogFragmentCompat materialPreferenceDialogFragmentCompat = (MaterialPreferenceDialogFragmentCompat) payload;
					Fragment target = materialPreferenceDialogFragmentCompat.getTargetFragment();
					DialogPreference dialogPreference;

					// Only a PreferenceFragmentCompat target is searched; any other target,
					// including null, logs an error and yields null.
					if (target instanceof PreferenceFragmentCompat) {
						PreferenceFragmentCompat hostFragment = (PreferenceFragmentCompat) target;
						Bundle arguments = materialPreferenceDialogFragmentCompat.requireArguments();
						String string = arguments.getString("key");
						// getClass() acts as a null check: a missing "key" argument throws
						// NullPointerException here.
						string.getClass();
						PreferenceManager preferenceManager = hostFragment.getPreferenceManager();
						// Without a preference manager or screen the preference is null and the
						// getClass() check below throws; the cast throws ClassCastException if the
						// found preference is not a DialogPreference.
						Preference preference = !((preferenceManager == null ? null : preferenceManager.getPreferenceScreen()) == null) ? preferenceManager.getPreferenceScreen().findPreference(string) : null;
						preference.getClass();

						dialogPreference = (DialogPreference) preference;
					} else {
						Log2.error("Target fragment must implement TargetFragment interface");
						dialogPreference = null;
					}

					return dialogPreference;
				}

				case (byte) 23: {
					Object stateHolder = payload;
					// Payload is wrapped untyped; no cast is made here.
					return new StateSnapshot(stateHolder);
				}

				case (byte) 24: {
					File file = (File) payload;
					// A missing or unreadable file throws FileNotFoundException, rethrown
					// unchecked.
					return new FileInputStream(file);
				}

				case (byte) 25: {
					ObserverBase observedSource = (ObserverBase) payload;
					// Same refresh rule as case 10: schedule with active observers, otherwise only
					// mark dirty.
					if (observedSource.activeObservers > 0) {
						observedSource.scheduleRefresh();
					} else {
						observedSource.dirty = true;
					}
					return Unit.INSTANCE;
				}

				case (byte) 26: {
					FileItem2 fileItem = (FileItem2) payload;
					ParcelFileDescriptor descriptor;

					// LinuxPath is opened directly from its File with the given mode flags,
					// DocumentPath through FileOps in "r" mode; any other path type is logged and
					// null is returned.
					if (fileItem instanceof LinuxPath) {
						descriptor = ParcelFileDescriptor.open(((LinuxPath) fileItem).toFile(), 268435456);
					} else if (fileItem instanceof DocumentPath) {
						descriptor = FileOps.openDescriptor((DocumentPath) fileItem, "r");
					} else {
						Log2.unexpected(fileItem);
						descriptor = null;
					}

					return descriptor;
				}

				case (byte) 27: {
					RemoteCallback remoteCallback = (RemoteCallback) payload;
					// The callback always receives a new empty Bundle.
					remoteCallback.deliverResult(new Bundle());

					return Unit.INSTANCE;
				}

				case (byte) 28: {
					// Collects roots as Pairs of file system and path: class path directories
					// first, then each jar opened as a zip file system.
					ClassLoaderFileSystem resourceFileSystem = (ClassLoaderFileSystem) payload;
					ClassLoader classLoader = resourceFileSystem.classLoader;
					FileSystem systemFileSystem = resourceFileSystem.systemFileSystem;
					Enumeration<URL> resources = classLoader.getResources("");
					ArrayList list3 = Collections.list(resources);
					ArrayList arrayList = new ArrayList();
					Iterator it = list3.iterator();

					// Plain class path directories
					while (it.hasNext()) {
						Object next = it.next();
						URL url = (URL) next;

						// Only file URLs become directory roots; URLs with any other protocol are
						// skipped in this loop.
						Pair directoryRoot = url.getProtocol().equals("file") != false ? new Pair(systemFileSystem, Path.get(new File(url.toURI()))) : null;

						if (directoryRoot != null) {
							arrayList.add(directoryRoot);
						}
					}

					// Each jar on the class path exposes its own MANIFEST.MF, so these URLs locate
					// the jars.
					Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
					ArrayList manifests = Collections.list(resources2);
					ArrayList arrayList2 = new ArrayList();
					Iterator it2 = manifests.iterator();

					// Jar files on the class path, opened as zip file systems
					while (it2.hasNext()) {
						Object o2 = it2.next();
						URL url2 = (URL) o2;
						String spe = url2.toString();
						Pair jarRoot = null;

						// Example: "jar:file:/x/app.jar!/META-INF/MANIFEST.MF" has its last "!" at
						// index 19, and substring(4, 19) drops "jar:" to give "file:/x/app.jar"; a
						// URL without "!" adds no root.
						if (spe.startsWith("jar:file:") != false) {
							int separatorIndex = spe.lastIndexOf("!");
							if (separatorIndex != -1) {
								Path jarPath = Path.get(new File(URI.create(spe.substring(4, separatorIndex))));
								// The handle is closed on both the success and the failure path
								// below.
								FileHandle handle = systemFileSystem.openReadOnly(jarPath);
								ZipFileSystem zipFileSystem;

								try {
									long fileSize = handle.size();
									// The scan starts 22 bytes before the end, where an end record
									// with an empty comment would begin; files shorter than that
									// are rejected.
									long scanOffset = fileSize - 22L;
									if (scanOffset < 0L) {
										throw new IOException("not a zip: size=" + handle.size());
									}
									// The end record sits within the last 64 KiB plus its own 22 bytes
									long stopOffset = Math.max(fileSize - 65558L, 0L);
									int commentLength = 0;
									ZipEndRecord record;

									// Each pass opens a fresh source at scanOffset and moves back
									// one byte until the signature matches or stopOffset is
									// passed.
									while (true) {
										ZipInput eocdInput = new ZipInput(handle.source(scanOffset));
										ZipEndRecord found = null;

										try {
											// End of central directory signature
											if (eocdInput.readIntLe() == 101010256) {
												int diskNumber = eocdInput.readShortLe() & 0xffff;
												int directoryDisk = eocdInput.readShortLe() & 0xffff;
												long diskEntryCount = eocdInput.readShortLe() & 0xffff;
												short totalEntryCount = eocdInput.readShortLe();
												// Multi-disk archives, or ones whose per-disk and
												// total entry counts differ, are rejected.
												if (diskEntryCount != (totalEntryCount & 0xffff) || diskNumber != 0 || directoryDisk != 0) {
													throw new IOException("unsupported zip: spanned");
												}
												eocdInput.skip(4L);
												// Masking keeps the 32-bit offset unsigned, so
												// offsets above 2 GiB do not turn negative.
												long directoryOffset = eocdInput.readIntLe() & 0xffffffffL;
												commentLength = eocdInput.readShortLe() & 0xffff;
												found = new ZipEndRecord(diskEntryCount, commentLength, directoryOffset);
												eocdInput.readString(commentLength);
											}
										} finally {
											eocdInput.close();
										}

										if (found != null) {
											record = found;
											break;
										}

										scanOffset += -1L;
										if (scanOffset < stopOffset) {
											throw new IOException("not a zip: end of central directory signature not found");
										}
									}

									// A Zip64 locator would sit immediately before the end record;
									// it is only checked when that position is above zero.
									long locatorOffset = scanOffset - 20L;
									if (locatorOffset > 0L) {
										ZipInput locatorInput = new ZipInput(handle.source(locatorOffset));

										try {
											// Zip64 end of central directory locator signature
											if (locatorInput.readIntLe() == 117853008) {
												int locatorDisk = locatorInput.readIntLe();
												long zip64RecordOffset = locatorInput.readLongLe();
												// The locator must name disk 0 and a total of one
												// disk.
												if (locatorInput.readIntLe() != 1 || locatorDisk != 0) {
													throw new IOException("unsupported zip: spanned");
												}
												ZipInput zip64Input = new ZipInput(handle.source(zip64RecordOffset));

												try {
													int signature = zip64Input.readIntLe();
													// Zip64 end of central directory record signature
													if (signature != 101075792) {
														throw new IOException("bad zip: expected "
																+ ZipReader.toHex(101075792) + " but was "
																+ ZipReader.toHex(signature));
													}
													zip64Input.skip(12L);
													int diskNumber = zip64Input.readIntLe();
													int directoryDisk = zip64Input.readIntLe();
													long entryCount = zip64Input.readLongLe();
													// Zip64 per-disk and total entry counts must match
													// and both disk numbers must be 0.
													if (entryCount != zip64Input.readLongLe() || diskNumber != 0 || directoryDisk != 0) {
														throw new IOException("unsupported zip: spanned");
													}
													zip64Input.skip(8L);
													long directoryOffset = zip64Input.readLongLe();
													// The Zip64 values replace the record from the end
													// record, keeping its comment length.
													record = new ZipEndRecord(entryCount, commentLength, directoryOffset);
												} catch (Throwable zip64Error) {
													try {
														zip64Input.close();
													} catch (Throwable closeError) {
														ExceptionsKt.addSuppressed(zip64Error, closeError);
													}
													throw zip64Error;
												}
												zip64Input.close();
											}
										} catch (Throwable locatorError) {
											try {
												locatorInput.close();
											} catch (Throwable closeError) {
												ExceptionsKt.addSuppressed(locatorError, closeError);
											}
											throw locatorError;
										}
										locatorInput.close();
									}

									ArrayList entries = new ArrayList();
									// Entries are read in sequence from the central directory
									// offset, one per recorded entry.
									ZipInput directoryInput = new ZipInput(handle.source(record.centralDirectoryOffset));

									try {
										long entryCount = record.entryCount;
										for (long entryIndex = 0L; entryIndex < entryCount; entryIndex += 1L) {
											ZipEntry entry = ZipReader.readEntry(directoryInput);
											// A local header at or past the central directory
											// offset marks the archive as corrupt.
											if (entry.getOffset() >= record.centralDirectoryOffset) {
												throw new IOException("bad zip: local file header offset >= central directory offset");
											}
											// Only entries whose canonical path the filter accepts
											// are indexed; the rest are read and dropped.
											if (ResourcePathFilter.accepts(entry.getCanonicalPath())) {
												entries.add(entry);
											}
										}
									} catch (Throwable directoryError) {
										try {
											directoryInput.close();
										} catch (Throwable closeError) {
											ExceptionsKt.addSuppressed(directoryError, closeError);
										}
										throw directoryError;
									}
									directoryInput.close();

									LinkedHashMap index = ZipReader.buildIndex(entries);
									zipFileSystem = new ZipFileSystem(jarPath, systemFileSystem, index, null);

									try {
										// A close error after a successful open is ignored, since
										// the zip file system is already built.
										handle.close();
									} catch (Throwable ignored) {
									}
								} catch (Throwable openError) {
									try {
										handle.close();
									} catch (Throwable closeError) {
										ExceptionsKt.addSuppressed(openError, closeError);
									}
									throw openError;
								}

								// Jar roots use ClassLoaderFileSystem.ROOT as the path inside each
								// zip file system.
								jarRoot = new Pair(zipFileSystem, ClassLoaderFileSystem.ROOT);
							}
						}

						if (jarRoot != null) {
							arrayList2.add(jarRoot);
						}
					}

					// Directory roots come before jar roots in the returned list.
					return CollectionsKt.plus(arrayList, arrayList2);
				}

				default: {
					ResultAggregator aggregator = (ResultAggregator) payload;
					Object o;

					// An incomplete aggregator yields EmptyItems.INSTANCE instead of partial
					// results.
					if (aggregator.isComplete()) {
						ArrayList results = aggregator.results;
						ArrayList successful = new ArrayList();
						int size = results.size();
						int i1 = 0;
						while (i1 < size) {
							Object result = results.get(i1);
							i1++;
							// Keep only 2xx responses
							if (((FetchResult) result).response.code() / 100 == 2) {
								successful.add(result);
							}
						}
						// Capacity matches the number of successful results, one entry list each.
						int capacity = CollectionsKt.collectionSizeOrDefault(successful, 10);
						ArrayList entryLists = new ArrayList(capacity);
						int size1 = successful.size();
						int i2 = 0;
						while (i2 < size1) {
							Object result = successful.get(i2);
							i2++;
							entryLists.add(((FetchResult) result).entries);
						}
						ArrayList merged = new ArrayList();
						o = merged;
						int size2 = entryLists.size();
						int i = 0;
						// Entry lists are appended in result order, so entries keep the order
						// their responses had.
						while (i < size2) {
							Object entryList = entryLists.get(i);
							i++;
							CollectionsKt.addAll(merged, (Iterable) entryList);
						}
					} else {
						o = EmptyItems.INSTANCE;
					}

					return o;
				}
			}
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same register, list, close, unregister sequence as the FTP case, using SftpServerRegistry.
	 */
	private final Object listSftpFiles() {
		try {
			SftpServer sftpServer = (SftpServer) payload;
			Collection servers = SftpServerRegistry.servers;
			synchronized (servers) {
				servers.add(sftpServer);
			}

			List list;

			try {
				FileItem2 fileItem = sftpServer.getPath();
				DefaultFileSystem fileSystem = fileItem.fileSystem;

				try {
					list = FileOps.provider(fileItem).list(fileItem);
				} catch (Throwable th8) {
					CloseableKt.closeFinally(fileSystem, th8);
					throw th8;
				}
				CloseableKt.closeFinally(fileSystem, null);
			} catch (Throwable th10) {
				SftpServerRegistry.unregister(sftpServer);
				throw th10;
			}

			SftpServerRegistry.unregister(sftpServer);
			return list;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same sequence as the FTP case, using SmbServerRegistry.
	 */
	private final Object listSmbFiles() {
		try {
			SmbServer smbServer = (SmbServer) payload;
			Collection servers = SmbServerRegistry.servers;
			synchronized (servers) {
				servers.add(smbServer);
			}

			List list;

			try {
				FileItem2 fileItem = smbServer.getPath();
				DefaultFileSystem fileSystem = fileItem.fileSystem;

				try {
					list = FileOps.provider(fileItem).list(fileItem);
				} catch (Throwable th8) {
					CloseableKt.closeFinally(fileSystem, th8);
					throw th8;
				}
				CloseableKt.closeFinally(fileSystem, null);
			} catch (Throwable th10) {
				SmbServerRegistry.unregister(smbServer);
				throw th10;
			}

			SmbServerRegistry.unregister(smbServer);
			return list;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same sequence as the FTP case, using WebDavServerRegistry.
	 */
	private final Object listWebDavFiles() {
		try {
			WebDavServer webDavServer = (WebDavServer) payload;
			Collection servers = WebDavServerRegistry.servers;
			synchronized (servers) {
				servers.add(webDavServer);
			}

			List list;

			try {
				FileItem2 fileItem = webDavServer.getPath();
				DefaultFileSystem fileSystem = fileItem.fileSystem;

				try {
					list = FileOps.provider(fileItem).list(fileItem);
				} catch (Throwable th25) {
					CloseableKt.closeFinally(fileSystem, th25);
					throw th25;
				}
				CloseableKt.closeFinally(fileSystem, null);
			} catch (Throwable s) {
				WebDavServerRegistry.unregister(webDavServer);
				throw s;
			}

			WebDavServerRegistry.unregister(webDavServer);
			return list;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so it never fails, and the compiler treats T as
		// unchecked; the RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
