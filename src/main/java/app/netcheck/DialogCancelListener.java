package app.netcheck;

import android.content.DialogInterface;

import com.galtavan.app.GoToOnLineGame;

/* Clears the dialog flag of the game screen and closes the dialog */
public class DialogCancelListener implements DialogInterface.OnClickListener {

    public final GoToOnLineGame game;

    public DialogCancelListener(GoToOnLineGame game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        // Runs for whichever button it is attached to; the button argument i is ignored.
        game.noApp = false;
        di.cancel();
    }
}
