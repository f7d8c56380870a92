package com.pf.youcamnail;

import com.pf.youcamnail.layout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailLighting;

/**
 * Undo, reset and the can-checks act only on the nail of the finger selected in the editor view.
 * With no selection, canUndo and canReset report false and reset does nothing.
 */
public final class NailUndoController {
    private final Manicurist manicurist;
    private final EditLayoutContainer editorView;

    public NailUndoController(Manicurist manicurist, EditLayoutContainer editorView) {
        if (manicurist == null)
            throw new NullPointerException("manicurist == null");
        if (editorView == null)
            throw new NullPointerException("editorView == null");
        this.manicurist = manicurist;
        this.editorView = editorView;
    }

    public boolean canReset() {
        Finger finger = this.editorView.getSelectedFinger();
        return finger == null ? false : this.manicurist.getNail(finger).canReset();
    }

    public boolean canUndo() {
        Finger finger = this.editorView.getSelectedFinger();
        return finger == null ? false : this.manicurist.getNail(finger).canUndo();
    }

    public void reset() {
        Finger finger = this.editorView.getSelectedFinger();
        if (finger != null) {
            this.manicurist.getNail(finger).resetPicture();
            // Resetting the nail does not touch lighting, so the finger's lighting is also set
            // back to NailLighting.EMPTY.
            this.manicurist.setLighting(finger, NailLighting.EMPTY);
        }
    }

    /**
     * Throws when no finger is selected or its nail has nothing to undo, so callers should check
     * canUndo first.
     */
    public void undo() {
        if (!canUndo())
            throw new IllegalStateException("Nothing to undo.");
        this.manicurist.getNail(this.editorView.getSelectedFinger()).undo();
    }
}
