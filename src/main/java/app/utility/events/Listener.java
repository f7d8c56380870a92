/*
 * Declares callbacks that an implementer receives for start, result, stop, reset and failure
 * events.
 */
package app.utility.events;

public interface Listener {
    void onStart();

    void onResult(String hypothesis, String text);

    void onStop();

    void onReset();

    void onFailure();
}
