/*
 * A single callback through which a designer step hands control back to its activity, naming the
 * step it leaves and the step it asks for.
 */
package app.ui.feedback;

/**
 * Implemented by the designer activity: a step asks it to move on ("step2", "" shows step 2;
 * "step2", "step3" makes the templates and shows step 3).
 */
public interface StepListener {
    void onStepChanged(String from_name, String to_name);
}
