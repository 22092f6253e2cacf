/*
 * Supplies LocalDataStore instances: each get() builds a new one whose injected fields are still
 * unset.
 */
package com.syrorio.razT.data;

import dagger.internal.Factory;

public final class LocalDataStoreFactory implements Factory<LocalDataStore> {
  public static LocalDataStore newLocalDataStore() {
    return new LocalDataStore();
  }

  @Override
  public LocalDataStore get() {
    return newLocalDataStore();
  }
}
