/*
 * Stand-in for the Zopim chat SDK's chat screen (com.zopim.android.sdk.prechat): shows the visitor
 * set through ZopimChat and lets the user type messages into the session's list (the field and the
 * send button carry the platform ids "input" and "button1"). There is no chat server, so nobody
 * answers.
 */
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Chat");
        VisitorInfo visitor = ZopimChat.getVisitorInfo();
        final String sender = visitor != null && visitor.getName() != null ? visitor.getName() : "Visitor";
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        TextView header = new TextView(this);
        header.setPadding(pad, pad, pad, pad);
        String email = visitor != null && visitor.getEmail() != null ? "\n" + visitor.getEmail() : "";
        String phone = visitor != null && visitor.getPhoneNumber() != null ? "\n" + visitor.getPhoneNumber() : "";
        header.setText(sender + phone + email);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, ZopimChat.getMessages());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        final EditText input = new EditText(this);
        input.setId(android.R.id.input);
        input.setHint("Type a message");
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    adapter.add(sender + ": " + text);
                    input.setText("");
                }
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }
}
