package com.test.quotegenerator.keyboard;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.activities.GifScreensTest;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.PostCardRenderer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardServiceTest extends AppTest {
    private KeyboardInputMethodService service;
    private View input;
    private EditText editor;
    private final Uri[] committed = new Uri[1];
    private int key;

    @Before
    public void freshFileProvider() throws Exception {
        new GifScreensTest().freshFileProvider();
    }

    private void open(String packageName, int inputType, int imeOptions, String... mimeTypes) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(activity);
        editor.setInputType(inputType);
        editor.setImeOptions(imeOptions);
        activity.setContentView(editor);
        EditorInfo info = new EditorInfo();
        InputConnection connection = new InputConnectionWrapper(editor.onCreateInputConnection(info), false) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                key = event.getKeyCode();
                return true;
            }
        };
        info.packageName = packageName;
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes);
        connection = InputConnectionCompat.createWrapper(connection, info, (content, flags, options) -> {
            committed[0] = content.getContentUri();
            return true;
        });
        service = Robolectric.buildService(KeyboardInputMethodService.class).create().get();
        input = service.onCreateInputView();
        service.onCreateInputMethodInterface().startInput(connection, info);
        service.onStartInputView(info, false);
    }

    private RecyclerView items() {
        return input.findViewById(R.id.rvItems);
    }

    @Test
    public void categoriesImagesAndSwitchToLetters() {
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, 0);
        waitUntil(() -> items().getAdapter() instanceof CategoriesKeyBoardAdapter);
        assertEquals(View.GONE, input.findViewById(R.id.backButton).getVisibility());
        int categories = items().getAdapter().getItemCount();
        tap(items(), 0);
        waitUntil(() -> items().getAdapter() instanceof ImagesKeyboardAdapter);
        assertEquals(View.VISIBLE, input.findViewById(R.id.backButton).getVisibility());
        waitUntil(() -> AppConfiguration.getPictureBaseUrl().startsWith("http://localhost"));
        tap(items(), 0);
        assertTrue(editor.getText().toString().startsWith(AppConfiguration.getPictureBaseUrl()));

        input.findViewById(R.id.backButton).performClick();
        assertEquals(categories, items().getAdapter().getItemCount());

        TextView switcher = input.findViewById(R.id.keyboardButton);
        switcher.performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.keyboard).getVisibility());
        assertEquals(View.GONE, input.findViewById(R.id.contentContainer).getVisibility());
        assertEquals(service.getString(R.string.base_switch_stickers), switcher.getText().toString());
        switcher.performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.contentContainer).getVisibility());

        input.findViewById(R.id.keyboardLaunchApp).performClick();
        assertEquals(StickersMainActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View row = holder.itemView;
        (row.findViewById(R.id.container) != null ? row.findViewById(R.id.container) : row).performClick();
    }

    @Test
    public void typingShiftModeLanguageAndDelete() {
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, 0);
        KeyboardView keyboard = input.findViewById(R.id.keyboard);
        assertEquals("q", label(keyboard, 0));
        StringBuilder highlighted = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (KeyboardKeyCodeKt.isHighlighted(key)) highlighted.append(key.codes[0]).append(' ');
        }
        assertEquals("-1 -5 -2 -101 46 10 ", highlighted.toString());
        service.onKey('h', null);
        service.onKey('i', null);
        assertEquals("hi", editor.getText().toString());
        service.onKey(Keyboard.KEYCODE_SHIFT, null);
        assertEquals("Q", label(keyboard, 0));
        service.onKey(Keyboard.KEYCODE_SHIFT, null);
        assertEquals("q", label(keyboard, 0));
        service.onKey(Keyboard.KEYCODE_MODE_CHANGE, null);
        assertEquals("1", label(keyboard, 0));
        service.onKey(Keyboard.KEYCODE_SHIFT, null);
        assertEquals("1", label(keyboard, 0));
        service.onKey(Keyboard.KEYCODE_MODE_CHANGE, null);
        service.onKey(-3, null);
        assertEquals("a", label(keyboard, 0));
        service.onKey(-3, null);
        assertTrue(labels(keyboard).contains("ñ"));
        service.onKey(-3, null);
        assertEquals("q", label(keyboard, 0));

        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("h", editor.getText().toString());
        editor.setText("hello");
        editor.setSelection(1, 4);
        service.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("ho", editor.getText().toString());
    }

    private static String label(KeyboardView keyboard, int index) {
        return String.valueOf(keyboard.getKeyboard().getKeys().get(index).label);
    }

    private static String labels(KeyboardView keyboard) {
        StringBuilder all = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) all.append(key.label);
        return all.toString();
    }

    @Test
    public void sendsPictureAsContentOrShareIntent() {
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, 0, "image/png");
        pickFirstPicture();
        waitUntil(() -> committed[0] != null);
        assertEquals(PostCardRenderer.getShareFileUri(), committed[0]);
        assertEquals("", editor.getText().toString());

        open("com.viber.voip", InputType.TYPE_CLASS_TEXT, 0);
        pickFirstPicture();
        waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent share = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.viber.voip", share.getPackage());
        assertEquals(PostCardRenderer.getShareFileUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private void pickFirstPicture() {
        waitUntil(() -> items().getAdapter() instanceof CategoriesKeyBoardAdapter);
        tap(items(), 0);
        waitUntil(() -> items().getAdapter() instanceof ImagesKeyboardAdapter);
        waitUntil(() -> AppConfiguration.getPictureBaseUrl().startsWith("http://localhost"));
        tap(items(), 0);
    }

    @Test
    public void enterFollowsEditorTypeAndAction() {
        open("com.example.chat", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_SEND);
        service.onKey('\n', null);
        assertEquals("\n", editor.getText().toString());

        int[] action = new int[1];
        open("com.example.chat", InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND);
        editor.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        service.onKey('\n', null);
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);

        for (int options : new int[]{EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_ENTER_ACTION}) {
            open("com.example.chat", InputType.TYPE_CLASS_TEXT, options);
            service.onKey('\n', null);
            assertEquals(KeyEvent.KEYCODE_ENTER, key);
            key = 0;
        }
        assertEquals("", editor.getText().toString());
    }
}
