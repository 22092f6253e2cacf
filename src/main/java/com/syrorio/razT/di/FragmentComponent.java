/*
 * Declares the Dagger component that fills the @Inject fields of the app's fragments. Its graph
 * combines FragmentModule, which supplies the host Activity of one fragment, with the bindings
 * AppComponent exposes, so a fragment can receive both screen-level and app-wide objects. A caller
 * builds one instance with a FragmentModule for a given fragment, then calls the inject overload
 * for that fragment's class before the fragment reads its injected fields.
 */
package com.syrorio.razT.di;

import com.syrorio.razT.di.module.FragmentModule;
import com.syrorio.razT.ui.fragment.AnalysisStudentBookFragment;
import com.syrorio.razT.ui.fragment.AnalysisStudentLevelFragment;
import com.syrorio.razT.ui.fragment.BookHomeCHFragment;
import com.syrorio.razT.ui.fragment.BookHomeENFragment;
import com.syrorio.razT.ui.fragment.BookHomeFragment;
import com.syrorio.razT.ui.fragment.BookRoomCHFragment;
import com.syrorio.razT.ui.fragment.ChReadFragment;
import com.syrorio.razT.ui.fragment.CommendCompleteFragment;
import com.syrorio.razT.ui.fragment.CommendStaticFragment;
import com.syrorio.razT.ui.fragment.DownloadedBookFragment;
import com.syrorio.razT.ui.fragment.ExerciseFragment;
import com.syrorio.razT.ui.fragment.LearnBookFragment;
import com.syrorio.razT.ui.fragment.ListenerTopicPracticeFragment;
import com.syrorio.razT.ui.fragment.MainHomeFragment;
import com.syrorio.razT.ui.fragment.MaterialBookCommonFragment;
import com.syrorio.razT.ui.fragment.MaterialBookFragment;
import com.syrorio.razT.ui.fragment.MgrClassAnaFragment;
import com.syrorio.razT.ui.fragment.MgrGradeAnaFragment;
import com.syrorio.razT.ui.fragment.ProfileFragment;
import com.syrorio.razT.ui.fragment.QuizCNFragment;
import com.syrorio.razT.ui.fragment.RankFragment;
import com.syrorio.razT.ui.fragment.StudyCenterFragment;
import com.syrorio.razT.ui.fragment.WordCardFragment;
import com.syrorio.razT.ui.fragment.WordSummaryFragment;

import dagger.Component;

/**
 * Listing AppComponent under dependencies lets this graph use only the types AppComponent exposes
 * through its provision methods; bindings kept inside AppComponent are not visible here.
 */
@Component(modules = {FragmentModule.class},dependencies = {AppComponent.class})
public interface FragmentComponent {
    // Dagger injects members of the declared parameter type only, so each fragment class needs its
    // own overload; passing a subclass through a parent's method would leave the subclass's own
    // @Inject fields unset.
    void inject(MainHomeFragment fragment);
    void inject(CommendStaticFragment fragment);
    void inject(CommendCompleteFragment fragment);
    void inject(BookHomeFragment fragment);
    void inject(BookHomeCHFragment fragment);
    void inject(BookHomeENFragment fragment);
    void inject(AnalysisStudentLevelFragment fragment);
    void inject(AnalysisStudentBookFragment fragment);
    void inject(StudyCenterFragment fragment);
    void inject(ChReadFragment fragment);
    void inject(MaterialBookCommonFragment fragment);
    void inject(MaterialBookFragment fragment);
    void inject(ListenerTopicPracticeFragment fragment);
    void inject(WordCardFragment fragment);
    void inject(WordSummaryFragment fragment);
    void inject(LearnBookFragment fragment);
    void inject(MgrClassAnaFragment fragment);
    void inject(MgrGradeAnaFragment fragment);
    void inject(BookRoomCHFragment fragment);
    void inject(RankFragment fragment);
    void inject(QuizCNFragment fragment);
    void inject(DownloadedBookFragment fragment);
    void inject(ExerciseFragment fragment);
    void inject(ProfileFragment fragment);
}
