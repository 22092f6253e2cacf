/*
 * Extracts every file entry of a zip archive into an output directory on an AsyncTask background
 * thread, reporting percent progress, success or failure to a DownloadCallback. unzipAll first
 * sums the entries' uncompressed sizes and publishes the sum as a two-value progress update. After
 * that, each ProgressOutputStream write publishes the running byte count, which onProgressUpdate
 * turns into a percentage. A shared failed flag, set by copyStream or unzipAll on I/O errors,
 * suppresses onSuccess. onPostExecute deletes the input archive whether or not extraction failed.
 */
package com.syrorio.razT.util.unzip;

import android.os.AsyncTask;
import android.util.Log;

import com.syrorio.razT.callback.DownloadCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipTask extends AsyncTask<Void, Long, Long> {
	/**
	 * Set on the UI thread from the first progress update; it is separate from the local total in
	 * unzipAll.
	 */
	private long totalSize;
	/**
	 * Running count across all entries, incremented by ProgressOutputStream and never reset.
	 */
	private long bytesWritten;
	private final File mInput;
	private final File mOutput;
	private DownloadCallback listener;
	private boolean keepSource;
	/**
	 * Written on the background thread by copyStream or unzipAll, and read in onPostExecute.
	 */
	private boolean failed;

	/**
	 * @param input      zip 全文件路径
	 * @param output     解压到文件夹路径
	 */
	public UnzipTask(String input, String output, boolean keepSource) {
		// Creates the output directory up front; a failed mkdirs is only logged.
		mInput = new File(input);
		mOutput = new File(output);
		if (!mOutput.exists()) {
			if (!mOutput.mkdirs()) {
				Log.i("UnZipTask", "大概就是我要新建一个文件路径" + "Failed to make directories:" + mOutput.getAbsolutePath());
			}
		}
		this.keepSource = keepSource;
	}

	public void setListener(DownloadCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() { // Running on UI thread
	}

	@Override
	protected Long doInBackground(Void... args) { // Running on background thread
		return unzipAll();
	}

	@Override
	protected void onProgressUpdate(Long... values) { // Running on UI thread
		// Two values mark the initial size report, and one value is a byte count. For example, 512
		// of 2048 bytes gives (512/2048)*100 = 25.
		if (values.length > 1) {
			totalSize = values[1];
		} else {
			if (listener != null) {
				listener.onProgress((int) ((values[0] * 1.0 / totalSize) * 100));
			}
		}
	}

	@Override
	protected void onPostExecute(Long result) { // Running on UI thread
		// Failure is already reported from unzipAll, so only success is signalled here.
		if (listener != null && !failed) {
			listener.onSuccess();
		}
		mInput.delete();
		if (isCancelled()) {
		}
	}

	private final class ProgressOutputStream extends FileOutputStream {
		public ProgressOutputStream(File file) throws FileNotFoundException {
			super(file);
		}

		@Override
		public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
			super.write(buffer, byteOffset, byteCount);
			// Every buffered write, not just each finished entry, publishes progress.
			bytesWritten += byteCount;
			publishProgress(bytesWritten);
		}
	}

	private long unzipAll() { // Running on background thread
		ZipFile zipFile = null;
		long totalBytesWritten = 0;
		try {
			zipFile = new ZipFile(mInput);
			long totalSize = computeTotalSize(zipFile);
			publishProgress(0L, totalSize);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				// Directory entries are skipped; parent folders are created from the file paths
				// below.
				if (entry.isDirectory()) {
					continue;
				}
				final File destination = new File(mOutput, entry.getName());
				// Rejects an entry whose name resolves outside the output directory, such as ../x,
				// and the throw ends the whole extraction as a failure.
				if (!destination.getCanonicalPath().startsWith(mOutput.getCanonicalPath() + File.separator)) {
					throw new IOException("Entry is outside of the target dir: " + entry.getName());
				}
				if (!destination.getParentFile().exists()) {
					Log.i("UnZipTask", "大概不存在这个路径，需要新建make=" + destination.getParentFile().getAbsolutePath());
					destination.getParentFile().mkdirs();
				}
				if (destination.exists()) {
				}
				final ProgressOutputStream os = new ProgressOutputStream(destination);
				totalBytesWritten += copyStream(zipFile.getInputStream(entry), os);
				os.close();
				// copyStream swallows its IOException, so the flag is checked here to delete the
				// partial file and abort the remaining entries.
				if (failed) {
					destination.delete();
					throw new IOException("Failed to write " + destination.getAbsolutePath());
				}
			}
		} catch (IOException e) {
			failed = true;
			if (listener != null) {
				listener.onFailure();
			}
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					failed = true;
					if (listener != null) {
						listener.onFailure();
					}
					e.printStackTrace();
				}
			}
		}
		return totalBytesWritten;
	}

	private int copyStream(InputStream input, OutputStream output) { // Running on background thread
		final byte[] buffer = new byte[8192];
		final BufferedInputStream in = new BufferedInputStream(input, buffer.length);
		final BufferedOutputStream out = new BufferedOutputStream(output, buffer.length);
		int total = 0;
		try {
			int n;
			while ((n = in.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, n);
				total += n;
			}
			out.flush();
		} catch (IOException e) {
			failed = true;
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return total;
	}

	private long computeTotalSize(ZipFile zipFile) { // Running on background thread
		long totalSize = 0;
		Enumeration<?> entries = zipFile.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			// Entries of unknown size report -1 and are left out of the total.
			if (entry.getSize() >= 0) {
				totalSize += entry.getSize();
			}
		}
		return totalSize;
	}
}
