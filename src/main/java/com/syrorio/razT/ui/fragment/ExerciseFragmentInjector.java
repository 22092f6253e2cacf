/*
 * A Dagger MembersInjector that sets ExerciseFragment's three package-private @Inject fields from
 * their Providers. injectMembers fills them in the order fileManager, downloadDao, audioPlayer.
 * The static inject methods let a caller set one field on a given instance directly. It sits in
 * the fragment's package because it writes the fields without accessors.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import zlc.season.rxdownload2.RxDownload;

public final class ExerciseFragmentInjector implements MembersInjector<ExerciseFragment> {
  private final Provider<AppPreferences> fileManagerProvider;
  private final Provider<LocalDataStore> downloadDaoProvider;
  private final Provider<RxDownload> audioPlayerProvider;

  public ExerciseFragmentInjector(
      Provider<AppPreferences> fileManagerProvider,
      Provider<LocalDataStore> downloadDaoProvider,
      Provider<RxDownload> audioPlayerProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.downloadDaoProvider = downloadDaoProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public void injectMembers(ExerciseFragment instance) {
    // Each injectMembers call asks every provider for a value with get(). Whether the same
    // instance comes back each time depends on the provider's binding.
    injectFileManager(instance, fileManagerProvider.get());
    injectDownloadDao(instance, downloadDaoProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  public static void injectFileManager(ExerciseFragment instance, AppPreferences fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectDownloadDao(ExerciseFragment instance, LocalDataStore downloadDao) {
    instance.downloadDao = downloadDao;
  }

  public static void injectAudioPlayer(ExerciseFragment instance, RxDownload audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
