/*
 * Builds a rating dialog whose positive button routes the user by star count. Four or more stars
 * open the app's store page through a market: URI. Anything lower opens a mail compose screen
 * prefilled with a feedback address, a subject and a message carrying the device model and Android
 * version. Both launches catch ActivityNotFoundException and show a short toast instead, and the
 * dialog is cancelled after either branch.
 */
package ru.sylelia.book.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import ru.sylelia.book.android.R;

/**
 * Настройка окна рейтинга.
 */
public class StarDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        /* формирование диалогового окна рейтинга */
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View myView = getActivity().getLayoutInflater().inflate(R.layout.ratingdialog, null);
        builder.setView(myView);
        // Declared final so the anonymous click listener can read the bar's value when the button
        // is pressed, not when the dialog is built.
        final RatingBar rating = (RatingBar)myView.findViewById(R.id.ratingbar);
        builder.setTitle(getText(R.string.response_settings_rate_please))
                .setView(myView)
                .setPositiveButton(getText(R.string.response_settings_rate_it),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Threshold example: a rating of 3.5 falls to the feedback branch,
                                // while 4.0 or 5.0 goes to the store page; getRating returns a
                                // float, so half stars count.
                                if(rating.getRating() >= 4) {
                                    /* Мы ставим 4или 5 , нужно перенаправить на маркет */
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // The market: scheme needs an app that handles it; like the
                                    // e-mail branch, a device without one gets a toast.
                                    intent.setData(Uri.parse("market://details?id=ru.sylelia.book.android"));
                                    // This toast appears before the launch attempt, so it shows
                                    // even when no app handles the market: link, and the second
                                    // toast then follows it.
                                    Toast.makeText(getActivity(),getResources().getString(R.string.response_toast_message),Toast.LENGTH_LONG).show();
                                    try {
                                        startActivity(intent);
                                    }catch (ActivityNotFoundException ex){
                                        Toast.makeText(getActivity(),"Not found market application",Toast.LENGTH_SHORT).show();
                                    }
                                } else
                                {
                                    /* Менее 4 баллов, Отправляем отркой на e-mail */
                                    String PhoneModel = android.os.Build.MODEL;
                                    String AndroidVersion = android.os.Build.VERSION.RELEASE;
                                    // Message example: the response_message text, a newline, the
                                    // response_sent_from text, a space, the model, ", android
                                    // version: " and the release, then a "----" line between
                                    // newlines to mark where the user's own text starts.
                                    StringBuffer message = new StringBuffer(getResources().getString(R.string.response_message));
                                    message.append("\n");
                                    message.append(getResources().getString(R.string.response_sent_from));
                                    message.append(" ");
                                    message.append(PhoneModel);
                                    message.append(", android version: ");
                                    message.append(AndroidVersion);
                                    message.append("\n----\n");
                                    try {
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                        sendIntent.setType("plain/text");
                                        // The explicit class name targets one mail app's compose
                                        // activity; if that package is absent, startActivity
                                        // throws and the catch below shows the toast.
                                        sendIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                                        sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.response_email)});
                                        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.response_title));
                                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, message.toString());
                                        startActivity(sendIntent);
                                    }catch (ActivityNotFoundException ex){
                                        Toast.makeText(getActivity(),"Not found e-mail application",Toast.LENGTH_SHORT).show();
                                    } // try

                                } //If Rating = 4 or 5

                                // Runs after either branch, whether or not an activity was
                                // started, so every positive press closes the dialog.
                                dialog.cancel();

                            } //onclick

                        }); //Positive button
        return builder.create();
    }
}
