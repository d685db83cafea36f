/*
 * Connects a button to card tokenisation. Each tap reads the card from the widget, shows an error
 * dialog when the widget returns no card, and otherwise asks Stripe for a token using the
 * publishable key held by PaymentConfiguration. The result arrives asynchronously through
 * TokenCallback: success goes out over the default EventBus and failure goes to an error dialog.
 * clearReferences drops the stored activity and views once the screen goes away.
 */
package im.thebot.business.activity.pay.module;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import org.greenrobot.eventbus.EventBus;

import im.thebot.business.R;
import im.thebot.business.activity.pay.controller.ErrorDialogHandler;
import im.thebot.business.data.entity.MessageEvent;

/**
 * Turns the card typed into the CardInputWidget into a token when the button is tapped, and posts
 * the token id as a MessageEvent; an incomplete card shows the card error instead.
 */
public class DependencyHandler {
    private Activity mActivity;
    private CardInputWidget mCardInputWidget;
    private ListView mOutputList;

    public DependencyHandler(Activity activity, CardInputWidget cardInputWidget, ListView outputList) {
        mActivity = activity;
        mCardInputWidget = cardInputWidget;
        mOutputList = outputList;
    }

    public void attachAsyncTaskTokenController(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity must be an AppCompatActivity, because the dialog is hosted by its
                // support fragment manager; otherwise this cast throws on the first tap.
                final ErrorDialogHandler errors = new ErrorDialogHandler(((AppCompatActivity) mActivity).getSupportFragmentManager());
                Card card = mCardInputWidget.getCard();
                // getCard gives null while the typed card is incomplete, so no token request is
                // made.
                if (card == null) {
                    errors.showError(mActivity.getString(R.string.payment_card_error));
                    return;
                }
                new Stripe(mActivity).createToken(card, PaymentConfiguration.getInstance().getPublishableKey(), new TokenCallback() {
                    @Override
                    public void onError(Exception error) {
                        // After clearReferences mActivity is null, so an error that arrives late
                        // shows no dialog, while a late success still posts its event.
                        if (mActivity != null) errors.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(Token token) {
                        EventBus.getDefault().post(new MessageEvent(token.getId()));
                    }
                });
            }
        });
    }

    public void clearReferences() {
        mActivity = null;
        mCardInputWidget = null;
        mOutputList = null;
    }
}
