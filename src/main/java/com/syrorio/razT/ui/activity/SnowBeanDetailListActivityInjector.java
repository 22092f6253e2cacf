/*
 * Gives a SnowBeanDetailListActivity its BeanDetailPresenter by assigning it to the
 * snowBeanPresenter field from one static setter; injectMembers does not write that field.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.BeanDetailPresenter;

import dagger.MembersInjector;

public final class SnowBeanDetailListActivityInjector implements MembersInjector<SnowBeanDetailListActivity> {
  public static void injectSnowBeanPresenter(SnowBeanDetailListActivity instance,
      BeanDetailPresenter snowBeanPresenter) {
    instance.snowBeanPresenter = snowBeanPresenter;
  }

  @Override
  public void injectMembers(SnowBeanDetailListActivity instance) {
    // Fields are set through the static inject methods.
  }
}
