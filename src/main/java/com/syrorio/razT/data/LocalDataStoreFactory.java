package com.syrorio.razT.data;

import dagger.a.b_2;

/**
 * Creates a bare LocalDataStore. Its fields stay null until members injection runs.
 */
public final class LocalDataStoreFactory implements b_2<LocalDataStore> {
  public static LocalDataStore newLocalDataStore() {
    return new LocalDataStore();
  }
}
