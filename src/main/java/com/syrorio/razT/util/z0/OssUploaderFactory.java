/*
 * Dagger factory that returns a new OssUploader on each get call, without setting its OSS client.
 */
package com.syrorio.razT.util.z0;

public final class OssUploaderFactory implements dagger.internal.Factory<OssUploader> {
  @Override
  public OssUploader get() {
    return newInstance();
  }

  public static OssUploader newInstance() {
    return new OssUploader();
  }
}
