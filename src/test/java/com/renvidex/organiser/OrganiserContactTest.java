/*
 * Drives the two dialogs on an organiser's page, the message form and the wrong-information
 * report. It checks field errors and what lands in the store's messages and reports tables.
 * openLoaded waits until the organiser's name is shown, so the contact links act on a loaded page.
 * runAnimations lets a dialog finish opening or closing before it is read.
 */
package com.renvidex.organiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvidex.R;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.stubserver.StubServer;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Message the organiser (/saveusercontectform) and report wrong information (/handelincorrect). */
public class OrganiserContactTest extends OrganiserScreens {

    private EventOrganiserNew openLoaded() {
        EventOrganiserNew page = openOrganiser("bluefrog-live");
        waitUntil(() -> "Bluefrog Live".equals(((TextView) page.findViewById(R.id.tv_org_name)).getText().toString()));
        return page;
    }

    /**
     * Reads the error text set on the TextInputLayout, which is null when no error is set.
     */
    private static CharSequence error(Dialog d, int layout) {
        return ((TextInputLayout) d.findViewById(layout)).getError();
    }

    private static void type(Dialog d, int field, String text) {
        ((EditText) d.findViewById(field)).setText(text);
    }

    @Test
    public void signedInUserSendsAMessage() {
        signIn("7", "Priya Nair", "priya.nair@example.com");
        EventOrganiserNew page = openLoaded();
        page.findViewById(R.id.contact_link1).performClick();
        runAnimations();
        Dialog d = lastDialog();
        // The signed-in user's name is already filled in.
        assertEquals("Priya Nair", ((EditText) d.findViewById(R.id.input_name)).getText().toString());
        type(d, R.id.input_subject, "Group booking");
        type(d, R.id.input_msg, "Do you have seats for 12?");
        d.findViewById(R.id.btn_send_msg).performClick();
        waitUntil(() -> texts(page).contains("message sent successfully"));
        runAnimations();
        assertFalse(d.isShowing());
        List<Map<String, Object>> messages = StubServer.store().table("messages");
        assertEquals(1, messages.size());
        // The stored userid is the organiser's 3, not the sender's 7, while the stored email is
        // the sender's.
        assertEquals("3", messages.get(0).get("userid"));
        assertEquals("priya.nair@example.com", messages.get(0).get("email"));
        assertEquals("Group booking", messages.get(0).get("subject"));
    }

    @Test
    public void messageChecksNameEmailAndSubjectInOrder() {
        // Nobody is signed in here, so the name starts empty and is the first field refused.
        EventOrganiserNew page = openLoaded();
        page.findViewById(R.id.contact_link1).performClick();
        runAnimations();
        Dialog d = lastDialog();
        d.findViewById(R.id.btn_send_msg).performClick();
        assertEquals("Enter your name", String.valueOf(error(d, R.id.fNameLayout)));

        type(d, R.id.input_name, "Guest Visitor");
        type(d, R.id.input_email, "not-an-email");
        d.findViewById(R.id.btn_send_msg).performClick();
        // Once the name is valid its error clears. The email is checked next, then the subject.
        assertNull(error(d, R.id.fNameLayout));
        assertEquals("Enter a valid email address", String.valueOf(error(d, R.id.fEmailLayout)));

        type(d, R.id.input_email, "guest@example.com");
        type(d, R.id.input_msg, "Hello");
        d.findViewById(R.id.btn_send_msg).performClick();
        assertEquals("Enter a subject", String.valueOf(error(d, R.id.fSubjectLayout)));
        runAnimations();
        // A refused form keeps the dialog open and stores nothing.
        assertTrue(d.isShowing());
        assertTrue(StubServer.store().table("messages").isEmpty());
    }

    @Test
    public void reportSendsTheTickedReasons() {
        EventOrganiserNew page = openLoaded();
        page.findViewById(R.id.contact_link2).performClick();
        runAnimations();
        Dialog d = lastDialog();
        type(d, R.id.report_email, "guest@example.com");
        type(d, R.id.report_text, "The phone number is wrong");
        d.findViewById(R.id.chk_phone_no).performClick();
        // Phone number and Other are sent as reasons 1 and 4. They are compared as a set because
        // their order is not checked.
        d.findViewById(R.id.chk_other).performClick();
        d.findViewById(R.id.btn_send_report).performClick();
        waitUntil(() -> texts(page).contains("Report sent successfully"));
        List<Map<String, Object>> reports = StubServer.store().table("reports");
        assertEquals(1, reports.size());
        // The report's id is the organiser's, 3.
        assertEquals("3", reports.get(0).get("id"));
        assertEquals(java.util.Set.of("1", "4"), new java.util.HashSet<>((List<?>) reports.get(0).get("reasons")));
    }

    @Test
    public void reportNeedsAValidEmailAndOneReason() {
        EventOrganiserNew page = openLoaded();
        page.findViewById(R.id.contact_link2).performClick();
        runAnimations();
        Dialog d = lastDialog();
        // The email is checked before the reasons, so its error shows even with a box ticked.
        d.findViewById(R.id.chk_address).performClick();
        d.findViewById(R.id.btn_send_report).performClick();
        assertEquals("Enter a valid email address", String.valueOf(error(d, R.id.reportEmailLayout)));

        type(d, R.id.report_email, "guest@example.com");
        // Clicking the address box again unticks it, which leaves no reason chosen.
        d.findViewById(R.id.chk_address).performClick();
        d.findViewById(R.id.btn_send_report).performClick();
        assertTrue(texts(d).contains("Please select one option"));
        runAnimations();
        assertTrue(StubServer.store().table("reports").isEmpty());
    }
}
