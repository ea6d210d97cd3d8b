/*
 * Reads a local file as a data source. The a method opens the file named by the data spec's URI,
 * seeks to the spec's start position and fixes a byte budget. The read method copies bytes while
 * counting that budget down, and close releases the file. Every failure is wrapped in
 * FileDataSourceException with a numeric error code. The base-class hooks are called in this
 * order: e before opening, f after a successful open, c after each read that returns bytes, and d
 * on close, but only if the open had completed.
 */
package com.ixvonix.lib;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

public final class FileDataSource extends fn {

  public static final class FileDataSourceException extends nh0 {

    public FileDataSourceException(Exception cause, int errorCode) {
      super(cause, errorCode);
    }

    public FileDataSourceException(
        @Nullable String message, @Nullable FileNotFoundException cause, int errorCode) {
      super(message, cause, errorCode);
    }
  }

  public static final class FileDataSourceFactory implements mh0.a {

    @Override
    public mh0 createDataSource() {
      return new FileDataSource();
    }
  }

  @Nullable public Uri uri;
  @Nullable public RandomAccessFile file;
  public long bytesRemaining;
  public boolean opened;

  public FileDataSource() {
    super(false);
  }

  // Opens the file of the given data spec and returns the number of bytes left to read.
  @Override
  public long a(ph0 dataSpec) throws FileDataSourceException {
    Uri uri = dataSpec.a;
    this.uri = uri;
    // e runs before the open is tried, while f runs only once it has succeeded, so a failed open
    // never reaches f.
    e(dataSpec);

    RandomAccessFile file;
    try {
      file = new RandomAccessFile(Objects.requireNonNull(uri.getPath()), "r");
    } catch (FileNotFoundException e) {
      // The query/fragment check runs only after the open fails, so a URI with a query whose path
      // still opens is accepted.
      if (!TextUtils.isEmpty(uri.getQuery()) || !TextUtils.isEmpty(uri.getFragment())) {
        throw new FileDataSourceException( // Do not allow URIs with a query or fragment.
            String.format(
                "uri has query and/or fragment, which are not supported. "
                    + "Did you call Uri.parse() on a string containing '?' or '#'? "
                    + "Use Uri.fromFile(new File(path)) to avoid this. path=%s,query=%s,fragment=%s",
                uri.getPath(), uri.getQuery(), uri.getFragment()),
            e,
            1004);
      }
      // 2006 is used only on API 21 or later when the cause is an ErrnoException with EACCES;
      // every other not-found case gets 2005.
      int errorCode =
          h35.a < 21 || !ErrnoHelper.isPermissionDenied(e.getCause())
              ? 2005
              : 2006;
      throw new FileDataSourceException(e, errorCode);
    } catch (SecurityException e) {
      throw new FileDataSourceException(e, 2006);
    } catch (RuntimeException e) {
      throw new FileDataSourceException(e, 2000);
    }

    this.file = file;

    long bytesRemaining;
    try {
      file.seek(dataSpec.f);
      // A length of -1 means read to the end of the file, so a 1000-byte file at position 200
      // gives 800; any other length is used as given.
      bytesRemaining =
          dataSpec.g == -1L ? file.length() - dataSpec.f : dataSpec.g;
      this.bytesRemaining = bytesRemaining;
    } catch (IOException e) {
      throw new FileDataSourceException(e, 2000);
    }
    // A start position past the end makes the computed length negative and is rejected here; file
    // is already stored, so close can still release it.
    if (bytesRemaining < 0) {
      throw new FileDataSourceException(null, null, 2008);
    }

    opened = true;
    f(dataSpec);

    return this.bytesRemaining;
  }

  @Override
  public void close() throws FileDataSourceException {
    uri = null;
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException e) {
      throw new FileDataSourceException(e, 2000);
    } finally {
      // Clearing file and opened in finally means a second close does nothing more, and d runs
      // once even when closing throws.
      file = null;
      if (opened) {
        opened = false;
        d();
      }
    }
  }

  @Override
  @Nullable
  public Uri getUri() {
    return uri;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws FileDataSourceException {
    // A zero-length request returns 0 even when the data is used up; -1 marks the end only when
    // the budget reaches zero.
    if (length == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesRead;
    try {
      bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, length));
    } catch (IOException e) {
      throw new FileDataSourceException(e, 2000);
    }

    // Only positive counts are taken off the budget and reported through c; a -1 from the file is
    // passed back unchanged.
    if (bytesRead > 0) {
      bytesRemaining -= bytesRead;
      c(bytesRead);
    }
    return bytesRead;
  }

  @RequiresApi(21)
  public static final class ErrnoHelper {
    public static boolean isPermissionDenied(Throwable cause) {
      return isEaccesErrno(cause);
    }

    @DoNotInline
    private static boolean isEaccesErrno(@Nullable Throwable cause) {
      // Only an ErrnoException cause whose errno is EACCES counts as permission denied.
      return cause instanceof ErrnoException
          && ((ErrnoException) cause).errno == OsConstants.EACCES;
    }
  }
}
