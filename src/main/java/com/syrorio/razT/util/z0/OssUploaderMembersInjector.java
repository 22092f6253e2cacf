/*
 * Dagger members injector for OssUploader. injectMembers does nothing, and the OSS client is set
 * only through the static injectOssClient.
 */
package com.syrorio.razT.util.z0;

import com.alibaba.sdk.android.oss.OSS;

import dagger.MembersInjector;

public final class OssUploaderMembersInjector implements MembersInjector<OssUploader> {
  @Override
  public void injectMembers(OssUploader instance) {
  }

  public static void injectOssClient(OssUploader instance, OSS ossClient) {
    instance.ossClient = ossClient;
  }
}
