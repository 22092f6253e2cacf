package com.syrorio.razT.util.z0;

import com.alibaba.sdk.android.oss.c_2;

import dagger.MembersInjector;

public final class OssUploaderMembersInjector implements MembersInjector<OssUploader> {
  /**
   * Leaves the instance unchanged; only injectOssClient assigns ossClient.
   */
  @Override
  public void injectMembers(OssUploader instance) {
  }

  public static void injectOssClient(OssUploader instance, c_2 ossClient) {
    instance.ossClient = ossClient;
  }
}
