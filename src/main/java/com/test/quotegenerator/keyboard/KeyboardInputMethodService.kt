package com.test.quotegenerator.keyboard

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.test.quotegenerator.AppConfiguration
import com.test.quotegenerator.R
import com.test.quotegenerator.databinding.KeyboardViewBinding
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper
import com.test.quotegenerator.io.ApiClient
import com.test.quotegenerator.io.datamanagers.DataManager
import com.test.quotegenerator.io.localstorage.PrefManager
import com.test.quotegenerator.io.model.MoodMenuItem
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity
import com.test.quotegenerator.ui.widget.AlphaNumbericKeyboardView
import com.test.quotegenerator.ui.widget.KeyboardSwitcherButton
import com.test.quotegenerator.ui.widget.MarginDecoration
import com.test.quotegenerator.utils.LocaleManager
import com.test.quotegenerator.utils.Logger
import com.test.quotegenerator.utils.PostCardRenderer
import com.test.quotegenerator.utils.Utils
import com.test.quotegenerator.utils.listeners.ImageSelectedListener
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener
import com.test.quotegenerator.utils.listeners.SimpleObserver

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Collections

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Input method that shows either a letter keyboard built from XML layouts or a grid of sticker
 * categories and pictures. KeyboardView reports key presses to onKey, and each layout change goes
 * through setKeyboardXml. A picked picture reaches the editor by one of three routes chosen in
 * commitImageMessage: a share intent, commitContent, or the picture URL typed as text.
 */
class KeyboardInputMethodService : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    private var isImagePasteSupported = false

    /**
     * Indicate if the selected stickers view is inner view
     */
    private var isInnerConnection = false
    /**
     * Starts false, so the first onStartInputView shows the image panel. Only
     * showImagesContentInsteadKeyboard and showKeyboardInsteadImagesContent change it.
     */
    private var isKeyboardVisible = false

    /**
     * Assigned in onCreateInputView. Every method that looks up child views through it throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    lateinit var view: View
    /**
     * Bound to the same inflated view as view, so binding.rvItems is the same RecyclerView that is
     * found elsewhere by R.id.rvItems.
     */
    lateinit var binding: KeyboardViewBinding

    private lateinit var keyboardButtonView: KeyboardSwitcherButton
    /**
     * Package of the app that owns the current editor, captured in onStartInputView and matched
     * against supportedAppIds.
     */
    private var requestedPackageName: String? = null

    /**
     * Stays null until loadCategories delivers data. Until then, openCategoriesScreen puts a null
     * adapter on the grid, which leaves it empty.
     */
    var intentionGridAdapter: CategoriesKeyBoardAdapter? = null

    private var keyboardView: KeyboardView? = null

    /**
     * The order matters: inflate, bind, then initViews, which also starts the category request.
     * Only after that is the KeyboardView found and given the lowercase layout of
     * selectedLanguage. selectedLanguage is a service field, so a recreated input view keeps the
     * last language chosen.
     */
    public override fun onCreateInputView(): View {
        view = layoutInflater.inflate(R.layout.keyboard_view, null)
        // The !! throws NullPointerException if bind returns null for the inflated view.
        binding = DataBindingUtil.bind(view)!!
        binding.executePendingBindings()
        initViews(view)
        keyboardView = view.findViewById<AlphaNumbericKeyboardView>(R.id.keyboard) as KeyboardView
        keyboardView?.setOnKeyboardActionListener(this)
        setKeyboardXml(keyboardLayouts[selectedLanguage])
        return view
    }

    /**
     * Builds a new Keyboard from the XML resource on every call, so shift, language and mode
     * changes swap the whole layout instead of editing keys. invalidateAllKeys forces the new key
     * set to redraw.
     */
    private fun setKeyboardXml(keyboardId: Int) {
        keyboardView?.keyboard = Keyboard(this, keyboardId)
        keyboardView?.invalidateAllKeys()
    }

    /**
     * Wires the switcher, back, picker and launch buttons, sets up the grid, and ends by starting
     * the category load so the progress overlay appears at once.
     */
    private fun initViews(v: View) {
        AnalyticsHelper.sendEvent("KeyboardOpen")

        keyboardButtonView = v.findViewById<KeyboardSwitcherButton>(R.id.keyboardButton)!!
        val variationId = PrefManager.instance().variationId
        // The switcher button is hidden when variationId is 3 or higher, or when the selected
        // language index is not 0.
        if (variationId >= 3 || LocaleManager.getSelectedLanguage(this) != 0) {
            keyboardButtonView.visibility = View.GONE
        }
        keyboardButtonView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsHelper.sendEvent("KeyboardSwitchClicked")
                // Toggles between the two panels based on which one is showing now. Either way it
                // clears isInnerConnection.
                if (isKeyboardVisible) {
                    showImagesContentInsteadKeyboard()
                } else {
                    showKeyboardInsteadImagesContent()
                }
                isInnerConnection = false
            }
        })

        val recyclerView = v.findViewById<RecyclerView>(R.id.rvItems)
        // Two rows that scroll horizontally.
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        v.findViewById<RecyclerView>(R.id.rvItems).setHasFixedSize(true);
        val maginDecoration = MarginDecoration(10)
        v.findViewById<RecyclerView>(R.id.rvItems).
                addItemDecoration(maginDecoration);

        v.findViewById<AppCompatImageView>(R.id.backButton)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(clickedView: View?) {
                        AnalyticsHelper.sendEvent("KeyboardBackButtonClicked")
                        // Returns to the category grid by reattaching intentionGridAdapter. The
                        // pictures adapter set by openCategory is dropped.
                        openCategoriesScreen()
                    }

                })

        v.findViewById<ImageView>(R.id.keyboardSwitch)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(clickedView: View?) {
                        val imeManager = applicationContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        // Opens the system dialog for choosing among installed input methods.
                        imeManager.showInputMethodPicker()
                        AnalyticsHelper.sendEvent("KeyboardSettingsClicked")
                    }
                })
        v.findViewById<ImageView>(R.id.keyboardLaunchApp)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(clickedView: View?) {
                        val intent = Intent(
                                this@KeyboardInputMethodService,
                                StickersMainActivity::class.java
                        )
                        // NEW_TASK is required to start an activity from a service context.
                        // CLEAR_TASK clears any existing task before the activity starts.
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        startActivity(intent)
                    }
                })

        loadCategories()

    }

    /**
     * Shows the overlay and subscribes to the menu items. A result always hides the overlay, but
     * only non-null data builds the adapter and shows the category screen. Null data leaves the
     * grid as it was.
     */
    private fun loadCategories() {
        view.findViewById<FrameLayout>(R.id.progressLayout).visibility = View.VISIBLE

        DataManager
                .requestStickersMenuItems()
                .subscribe(object : SimpleObserver<List<MoodMenuItem>>() {
                    override fun onResult(data: List<MoodMenuItem>?) {
                        view.findViewById<FrameLayout>(R.id.progressLayout).visibility = View.GONE

                        if (data != null) {
                            intentionGridAdapter = CategoriesKeyBoardAdapter(data,
                                    object : MoodMenuItemSelectedListener {
                                        override fun onMoodMenuItemSelected(item: MoodMenuItem?) {
                                            // The !! throws if the adapter reports a null item.
                                            openCategory(item!!)
                                        }
                                    })

                            openCategoriesScreen()
                        }
                    }
                })

    }


    /**
     * Used both after categories load and by the back button. It hides back, titles the screen
     * with the categories string, and restores the category adapter.
     */
    internal fun openCategoriesScreen() {

        view.findViewById<AppCompatImageView>(R.id.backButton).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvTitle).setText(getString(R.string.categories))

        view.findViewById<RecyclerView>(R.id.rvItems)
                .adapter = intentionGridAdapter
    }

    /**
     * Sets the title and back button first, then asks the picture service for the category's image
     * path list. On failure, a non-success status, or a null body, only the overlay is hidden, so
     * the title shows the category while the previous adapter stays in place.
     */
    internal fun openCategory(item: MoodMenuItem) {

        AnalyticsHelper.sendEvent("KeyboardCategoryClicked", item.getLabel())
        view.findViewById<AppCompatImageView>(R.id.backButton).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvTitle).setText(item.getLabel())

        view.findViewById<FrameLayout>(R.id.progressLayout).visibility = View.VISIBLE

        val path = item.getImagePath()

        val apiClient = ApiClient.getInstance()
        val pictureListCall = apiClient.pictureService.getPicturesByPath(path)

        pictureListCall.enqueue(object : Callback<List<String>> {
            override fun onFailure(call: Call<List<String>>, t: Throwable) {
                view.findViewById<FrameLayout>(R.id.progressLayout).visibility = View.GONE

            }

            override fun onResponse(call: Call<List<String>>, response: Response<List<String>>) {
                view.findViewById<FrameLayout>(R.id.progressLayout).visibility = View.GONE

                if (response.isSuccessful) {

                    val pictures = response.body()
                    if (pictures != null) {

                        val images = ArrayList<String>()
                        for (path in pictures) {
                            // The base URL and each relative path are joined with plain
                            // concatenation, so a path "x/y.png" becomes getPictureBaseUrl()
                            // followed directly by "x/y.png", with no separator added.
                            images.add(AppConfiguration.getPictureBaseUrl() + path)
                        }

                        // The order is shuffled, so opening the same category twice can list the
                        // pictures differently.
                        Collections.shuffle(images)

                        val keyboardAdapter = ImagesKeyboardAdapter(
                                images,
                                object : ImageSelectedListener {
                                    override fun onImageSelected(imageUrl: String, extra: String?) {
                                        // Each tapped picture goes to commitImageMessage with its
                                        // full URL.
                                        commitImageMessage(imageUrl)
                                    }
                                })
                        binding.rvItems.adapter = keyboardAdapter
                    }
                }

            }
        })

    }


    /**
     * Hides the letter keyboard and shows the content container and title. setLetters(false) tells
     * the switcher which panel is now active.
     */
    private fun showImagesContentInsteadKeyboard() {
        AnalyticsHelper.sendEvent("SwitchToEmoji")
        view.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        val keyboardView = view.findViewById<AlphaNumbericKeyboardView>(R.id.keyboard)
        keyboardView?.visibility = View.GONE

        view.findViewById<FrameLayout>(R.id.contentContainer).visibility = View.VISIBLE
        isKeyboardVisible = false
        keyboardButtonView.setLetters(isKeyboardVisible)
    }

    private fun showKeyboardInsteadImagesContent() {
        AnalyticsHelper.sendEvent("SwichToNormal")
        // INVISIBLE, unlike GONE, keeps the title's space so the layout above the keyboard does
        // not shift.
        view.findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
        val keyboardView = view.findViewById<AlphaNumbericKeyboardView>(R.id.keyboard)
        keyboardView?.visibility = View.VISIBLE

        view.findViewById<FrameLayout>(R.id.contentContainer).visibility = View.GONE

        isKeyboardVisible = true
        keyboardButtonView.setLetters(isKeyboardVisible)
    }


    /******************************************************************************************************************************/
    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // At every input start the image panel is re-shown unless the user has switched to
        // letters. The letter panel persists across fields once chosen.
        if (!isKeyboardVisible) {
            showImagesContentInsteadKeyboard()
        }

        // Check if the application allows image paste
        val mimeTypes = EditorInfoCompat.getContentMimeTypes(info)
        requestedPackageName = info.packageName
        var supported = false
        for (mimeType in mimeTypes) {
            if (ClipDescription.compareMimeTypes(mimeType, "image/*")) {
                // The application supports the image/* MIME type.
                supported = true
                break
            }
        }
        isImagePasteSupported = supported
    }

    /**
     * Editors in these packages receive pictures through ACTION_SEND instead of commitContent.
     * They are also allowed images even when they declare no image MIME type.
     */
    private val supportedAppIds = mutableListOf<String>(
            "com.viber.voip",
            "com.skype.raider",
            "jp.naver.line.android"
    )

    /**
     * Example: in com.viber.voip a share intent is sent; in an editor declaring image/png the
     * picture is committed as content; in any other editor the URL string itself is typed.
     */
    internal fun commitImageMessage(imagePath: String) {
        AnalyticsHelper.sendEvent("KeyboardImageClicked", Utils.getFilenameFromUri(imagePath))
        if (isImagePasteSupported || supportedAppIds.contains(requestedPackageName)) {
            view.findViewById<FrameLayout>(R.id.progressLayout).visibility = View.VISIBLE
            // Prepares the shareable image file asynchronously. The overlay stays visible until
            // the Consumer runs, and the URI is then read from PostCardRenderer.getShareFileUri.
            PostCardRenderer.requestPrepareSharingImage(
                    this, imagePath, null, false)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(b: Boolean?) {
                            view.findViewById<FrameLayout>(R.id.progressLayout).visibility = View.GONE

                            val contentUri = PostCardRenderer.getShareFileUri()
                            if (supportedAppIds.contains(requestedPackageName)) {
                                // These apps receive the image through a share intent.
                                val sendIntent = Intent(Intent.ACTION_SEND)
                                // Restricts the share intent to the same app whose editor is
                                // focused, so no chooser is shown.
                                sendIntent.setPackage(requestedPackageName)
                                sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                                sendIntent.setType("image/png")
                                // Needed because the activity is started from a service, not an
                                // activity.
                                sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(sendIntent)
                            } else {
                                var flags = 0
                                // From N_MR1 on, the read grant travels with commitContent through
                                // this flag. Older versions instead grant read access explicitly
                                // to the editor's package, and if that throws, the failure is only
                                // logged and the commit is still attempted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                    flags = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
                                } else {
                                    // Grant read access to the URI directly on older versions.
                                    try {
                                        grantUriPermission(
                                                currentInputEditorInfo.packageName,
                                                contentUri,
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    } catch (e: Exception) {
                                        Logger.e("grantUriPermission failed packageName=" +
                                                currentInputEditorInfo.packageName + " contentUri=" + contentUri)
                                    }
                                }
                                //Commit via InputConnectionCompat
                                val inputContentInfoCompat =
                                        InputContentInfoCompat(
                                                contentUri,
                                                ClipDescription(this@KeyboardInputMethodService.getString(R.string.app_name), arrayOf("image/png")),
                                                null)

                                // Sends the image URI with an app-named description and an
                                // image/png MIME type to the current editor. The link URI and
                                // options are null.
                                InputConnectionCompat.commitContent(
                                        currentInputConnection,
                                        currentInputEditorInfo,
                                        inputContentInfoCompat,
                                        flags,
                                        null)
                            }
                        }

                    })

        } else {
            // With newCursorPosition 1, the cursor lands after the inserted URL.
            currentInputConnection.commitText(imagePath, 1)
        }
    }


    /**************************************************************************************************************************/

    /**
     * Letter layouts per language, lower case and upper case
     */
    private var isQwerty = true
    /**
     * Indexed by selectedLanguage. keyboardLayoutsUppercase must list the same languages in the
     * same order and be the same length, or shift reads the wrong layout or goes out of bounds.
     */
    private var keyboardLayouts = intArrayOf(R.xml.keyboard_qwerty, R.xml.keyboard_azetrty, R.xml.keyboard_spanish)
    private var keyboardLayoutsUppercase = intArrayOf(R.xml.keyboard_qwerty_uppercase,
            R.xml.keyboard_azetrty_uppercase,
            R.xml.keyboard_spanish_uppercase)

    /**
     * Ranges from 0 to keyboardLayouts.size - 1, which is 0 to 2 with three layouts.
     */
    private var selectedLanguage = 0
    override fun onPress(primaryCode: Int) {

    }

    override fun onRelease(primaryCode: Int) {

    }

    /**
     * Any code not matched here is committed as one character. For example, primaryCode 97 commits
     * "a".
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> deleteText()
            // Language switch key
            -3 -> changeLanguage()
            Keyboard.KEYCODE_SHIFT -> changeKeyboardShift()
            Keyboard.KEYCODE_MODE_CHANGE -> changeKeyboardMode()

            // Options key
            -101 -> showChangeKeyboardPopup()

            // Enter key
            10 -> {
                // When isInnerConnection is set, Enter switches back to the image panel and does
                // nothing in the editor.
                if (isInnerConnection) {
                    showImagesContentInsteadKeyboard()
                    isInnerConnection = false
                } else {
                    // Either multi-line flag makes Enter insert a newline instead of triggering an
                    // editor action.
                    if ((currentInputEditorInfo.inputType and InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE) != 0 ||
                            (currentInputEditorInfo.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                        // When it is multi-line, it is handled as return.
                        currentInputConnection.commitText("\n", 1)
                    } else {
                        // IME_FLAG_NO_ENTER_ACTION is kept in the mask on purpose. For example,
                        // SEARCH (3) combined with that flag (0x40000000) matches no branch, so it
                        // falls to else and sends a plain Enter key event. IME_ACTION_UNSPECIFIED
                        // (0) also ends up in else.
                        when (currentInputEditorInfo.imeOptions and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                            EditorInfo.IME_ACTION_NONE ->
                                // The editor does not suggest any action. Perform a key combination that sends a return key event.
                                sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
                            EditorInfo.IME_ACTION_GO ->
                                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_GO)
                            EditorInfo.IME_ACTION_NEXT ->
                                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT)
                            EditorInfo.IME_ACTION_SEARCH ->
                                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH)
                            EditorInfo.IME_ACTION_SEND ->
                                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND)
                            EditorInfo.IME_ACTION_DONE ->
                                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE)
                            else ->
                                // Any other action falls back to a return key event.
                                sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
                        }
                    }
                }
            }

            else -> {
                currentInputConnection.commitText(primaryCode.toChar()
                        .toString(), 1)
            }
        }
    }

    /**
     * Cycles 0 → 1 → 2 → 0 when there are three layouts. It always loads the lowercase layout and
     * clears isUpperCase.
     */
    private fun changeLanguage() {
        selectedLanguage =
                if (selectedLanguage < keyboardLayouts.size - 1) selectedLanguage + 1 else 0
        setKeyboardXml(keyboardLayouts[selectedLanguage])
        isUpperCase = false
    }

    private fun showChangeKeyboardPopup() {
        val imeManager = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imeManager.showInputMethodPicker()
    }

    /**
     * Records which of the two parallel arrays supplied the loaded layout. After a capital is
     * typed it stays set until shift, a language change, or a mode change.
     */
    private var isUpperCase = false
    /**
     * Shift acts only in letter mode and is ignored on the numeric layout.
     */
    private fun changeKeyboardShift() {
        if (isQwerty) {
            if (isUpperCase) {
                setKeyboardXml(keyboardLayouts[selectedLanguage])
                isUpperCase = false
            } else if (!isUpperCase) {
                setKeyboardXml(keyboardLayoutsUppercase[selectedLanguage])
                isUpperCase = true
            }
        }
    }

    /**
     * Switches between the numeric layout and the letters of selectedLanguage. Returning to
     * letters always gives lowercase.
     */
    private fun changeKeyboardMode() {
        if (isQwerty) {
            setKeyboardXml(R.xml.keyboard_numeric)
            isQwerty = false
        } else {
            setKeyboardXml(keyboardLayouts[selectedLanguage])
            isQwerty = true
            isUpperCase = false
        }
    }

    /**
     * Required by OnKeyboardActionListener. Text keys and swipes do nothing.
     */
    override fun onText(text: CharSequence?) {

    }

    override fun swipeLeft() {

    }

    override fun swipeRight() {

    }

    override fun swipeDown() {

    }

    override fun swipeUp() {

    }

    /**
     * With no selection, or when the editor returns null, it deletes one character before the
     * cursor. With a selection, it replaces the selection with an empty string.
     */
    private fun deleteText() {
        val charSeq = currentInputConnection.getSelectedText(0)

        if (charSeq == null || charSeq.isEmpty()) {
            currentInputConnection.deleteSurroundingText(1, 0)
        } else {
            currentInputConnection.commitText("", 1)
        }
    }


}
