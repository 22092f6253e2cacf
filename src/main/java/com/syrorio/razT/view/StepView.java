/*
 * Declares four no-argument methods, one for each numbered step.
 */
package com.syrorio.razT.view;

public interface StepView extends ProgressView {
    void onStepOne();

    void onStepTwo();

    void onStepThree();

    void onStepFour();
}
