/*
 * Drives the custom input method service under Robolectric with native graphics, the way the
 * system would. Each test builds an EditText, wraps its input connection, starts the service's
 * input view on it, then taps list rows, presses keys or the switch button. It then checks the
 * editor text, keyboard labels, the committed content URI or the started share intent. The wrapper
 * logs raw key events into keys, and the commit-content callback stores the URI in committed, so
 * the tests can read what the service sent. Each call to open replaces the service, view and
 * editor fields, so later checks apply to the newest ones.
 */
package com.test.quotegenerator.keyboard;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.utils.PostCardRenderer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardServiceTest extends AppTest {
    private KeyboardInputMethodService service;
    private View input;
    private EditText editor;
    private Uri committed;
    /**
     * Accumulates "code down " and "code up " entries from raw key events; the enter test clears
     * it after each check.
     */
    private String keys = "";

    /** Starts the keyboard as the system does for an editor of the given kind. */
    private void open(String packageName, int inputType, int imeOptions, String... mimeTypes) throws Exception {
        editor = new EditText(RuntimeEnvironment.getApplication());
        editor.setInputType(inputType);
        editor.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        // Wraps the editor's real connection with a fixed target. Raw key events are logged and
        // swallowed, while other calls such as text commits still reach the editor.
        InputConnectionWrapper connection = new InputConnectionWrapper(editor.onCreateInputConnection(info), false) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                keys += event.getKeyCode() + (event.getAction() == KeyEvent.ACTION_DOWN ? " down " : " up ");
                return true;
            }
        };
        info.packageName = packageName;
        // Declares the MIME types the editor accepts for committed content: the picture test
        // passes image/png for the commit path and none for the share path.
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes);
        service = Robolectric.buildService(KeyboardInputMethodService.class).create().get();
        input = service.onCreateInputView();
        // Content committed through the compat wrapper lands in this callback, which records the
        // URI and reports success.
        service.onCreateInputMethodInterface().startInput(InputConnectionCompat.createWrapper(connection, info, (content, flags, options) -> {
            committed = content.getContentUri();
            return true;
        }), info);
        service.onStartInputView(info, false);
    }

    /**
     * Waits until the list shows the given adapter type and the picture base URL points at the
     * local server, then clicks the first row.
     */
    private void tapFirst(Class<?> adapter) {
        RecyclerView items = input.findViewById(R.id.rvItems);
        waitUntil(() -> adapter.isInstance(items.getAdapter()) && AppConfiguration.getPictureBaseUrl().startsWith("http://localhost"));
        row(items, 0).performClick();
    }

    @Test
    public void categoriesImagesAndSwitchToLetters() throws Exception {
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, 0);
        View back = input.findViewById(R.id.backButton);
        tapFirst(CategoriesKeyBoardAdapter.class);
        // Opening a category shows the back button; pressing back hides it and returns the
        // category list.
        assertEquals(View.VISIBLE, back.getVisibility());
        tapFirst(ImagesKeyboardAdapter.class);
        // With no accepted MIME types, tapping an image inserts its URL into the editor as text.
        assertTrue(editor.getText().toString().startsWith(AppConfiguration.getPictureBaseUrl()));
        back.performClick();
        assertEquals(View.GONE, back.getVisibility());
        assertTrue(((RecyclerView) input.findViewById(R.id.rvItems)).getAdapter() instanceof CategoriesKeyBoardAdapter);

        TextView switcher = input.findViewById(R.id.keyboardButton);
        switcher.performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.keyboard).getVisibility());
        assertEquals(View.GONE, input.findViewById(R.id.contentContainer).getVisibility());
        // In letter mode the switch button's label offers a way back to stickers, and a second
        // click restores the content list.
        assertEquals(service.getString(R.string.base_switch_stickers), switcher.getText().toString());
        switcher.performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.contentContainer).getVisibility());
    }

    @Test
    public void typingShiftModeLanguageAndDelete() throws Exception {
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, 0);
        KeyboardView keyboard = input.findViewById(R.id.keyboard);
        StringBuilder highlighted = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (KeyboardKeyCodeKt.isHighlighted(key)) highlighted.append(key.codes[0]).append(' ');
        }
        // Highlighted keys in layout order are shift (-1), delete (-5), mode change (-2), -101,
        // '.' (46) and enter (10).
        assertEquals("-1 -5 -2 -101 46 10 ", highlighted.toString());
        service.onKey('h', null);
        service.onKey('i', null);
        assertEquals("hi", editor.getText().toString());
        // Traced against firstKeys: shift turns the first key to Q and back to q, mode change
        // shows 1, shift on that layout keeps 1, and mode change returns to q. The three -3
        // presses give a, then q, then q, and only after the second of them is key 19 'ñ'.
        int[] keys = {Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_MODE_CHANGE, Keyboard.KEYCODE_SHIFT,
                Keyboard.KEYCODE_MODE_CHANGE, -3, -3, -3};
        String[] firstKeys = {"Q", "q", "1", "1", "q", "a", "q", "q"};
        for (int i = 0; i < keys.length; i++) {
            service.onKey(keys[i], null);
            assertEquals(firstKeys[i], String.valueOf(keyboard.getKeyboard().getKeys().get(0).label));
            assertEquals(i == 6, keyboard.getKeyboard().getKeys().get(19).codes[0] == 'ñ');
        }

        // With no selection, delete removes the character before the cursor, so "hi" becomes "h".
        // With 1..4 of "hello" selected, it removes "ell" and leaves "ho".
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("h", editor.getText().toString());
        editor.setText("hello");
        editor.setSelection(1, 4);
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("ho", editor.getText().toString());
    }

    @Test
    public void sendsPictureAsContentOrShareIntent() throws Exception {
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, 0, "image/png");
        tapFirst(CategoriesKeyBoardAdapter.class);
        tapFirst(ImagesKeyboardAdapter.class);
        waitUntil(() -> committed != null);
        // The editor accepts image/png, so the picture is committed as the share file's URI and no
        // text is inserted.
        assertEquals(PostCardRenderer.getShareFileUri(), committed);
        assertEquals("", editor.getText().toString());

        // Reopened for the viber package with no MIME types: the service starts an ACTION_SEND
        // intent aimed at that package, with the share file as its stream.
        open("com.viber.voip", InputType.TYPE_CLASS_TEXT, 0);
        tapFirst(CategoriesKeyBoardAdapter.class);
        tapFirst(ImagesKeyboardAdapter.class);
        waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.viber.voip", share.getPackage());
        assertEquals(PostCardRenderer.getShareFileUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void enterFollowsEditorTypeAndAction() throws Exception {
        // In a multi-line editor, enter inserts a newline even though a send action is set.
        open("com.example.chat", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_SEND);
        service.onKey('\n', null);
        assertEquals("\n", editor.getText().toString());

        int[] action = new int[1];
        // In a single-line editor with IME_ACTION_SEND, enter triggers the editor action instead
        // of inserting text.
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND);
        editor.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        service.onKey('\n', null);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);

        // With no action, or with the action flagged NO_ENTER_ACTION, enter goes out as a raw
        // down/up pair that the wrapper logs.
        for (int options : new int[]{EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_ENTER_ACTION}) {
            open("com.example.chat", InputType.TYPE_CLASS_TEXT, options);
            service.onKey('\n', null);
            assertEquals(KeyEvent.KEYCODE_ENTER + " down " + KeyEvent.KEYCODE_ENTER + " up ", keys);
            keys = "";
        }
    }
}
