/*
 * A developer-only dialog fragment that shows build and device details and edits debug settings.
 * Checkboxes and radio buttons write to PrefManager as they change, while text fields reach
 * AppConfiguration only when Save or OK is pressed. Reset clears the stored sequence id for the
 * typed bot name, then asks the bot service to clear that bot's history. Send Logs turns the
 * logger's files into content URIs and hands them to an email intent, which
 * getIntentForEmailComposing shapes by attachment count.
 */
package com.test.quotegenerator.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import com.test.quotegenerator.AppConfiguration
import com.test.quotegenerator.R
import com.test.quotegenerator.databinding.DialogDeveloperModeBinding
import com.test.quotegenerator.io.ApiClient
import com.test.quotegenerator.io.Callback
import com.test.quotegenerator.io.localstorage.PrefManager
import com.test.quotegenerator.io.model.requests.UserInfo
import com.test.quotegenerator.utils.Logger
import com.test.quotegenerator.utils.Utils
import com.test.quotegenerator.utils.UtilsLocalNotifications

import okhttp3.ResponseBody

import java.io.File

class DeveloperModeDialog : BaseDialog() {
    companion object {
        fun show(activity: AppCompatActivity) {
            val dialog = DeveloperModeDialog()
            // The simple class name is the fragment tag, so each instance shown this way gets the
            // same tag.
            dialog.show(activity.supportFragmentManager, DeveloperModeDialog::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_developer_mode, null)
        // The non-null assertion throws if the inflated layout has no data binding.
        val binding = DataBindingUtil.bind<DialogDeveloperModeBinding>(view)!!

        binding.btnNotification.setOnClickListener {
            // An empty field, or text that is not a whole number of minutes, means 1 minute.
            // Example: 5 minutes fires at now + 300000 ms.
            val delayMinutes = if (binding.etNotificationDelay.length() > 0) binding.etNotificationDelay.text.toString().toIntOrNull() ?: 1 else 1
            UtilsLocalNotifications.setupAlarmByTime(context, System.currentTimeMillis() + 1000 * 60 * delayMinutes)
            Toast.makeText(context, "Notification in : $delayMinutes minutes", Toast.LENGTH_SHORT).show()
        }

        // These labels are filled once, when the view is created, so a variation picked later
        // shows up only when the dialog is opened again.
        binding.tvDeveloperInfo.text = "Current variation : " + PrefManager.instance().variationId + " AppVersion : " +  AppConfiguration.getAppVersionNumber()
        binding.tvDeviceId.text="DeviceId : "+AppConfiguration.getDeviceId()

        // The device id goes to the clipboard every time the view is built, without any tap.
        Utils.copyTextToClipBoard(context, AppConfiguration.getDeviceId())

        // Initial checkbox states are set before the listeners below are attached, so loading them
        // does not write the same values back.
        binding.cbForceShowAdverts.isChecked = PrefManager.instance().isForceShowAdverts()
        binding.cbLoadFragment.isChecked = PrefManager.instance().isLoadTestFragment()

        binding.etBotname.setText(AppConfiguration.getSurveyBotName())
        binding.etFragmentName.setText(AppConfiguration.getTestFragmentName())

        binding.btnSave.setOnClickListener {
            AppConfiguration.setSurveyBotName(binding.etBotname.text.toString())
            // The one bot-name field feeds both the survey and the onboarding bot name.
            AppConfiguration.setOnboardingBotName(binding.etBotname.text.toString())
            AppConfiguration.setTestFragmentName(binding.etFragmentName.text.toString())
            AppConfiguration.restartMainActivity()
            Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show()
        }

        binding.btnReset.setOnClickListener {
            // The local sequence id for this bot name is cleared before the server call, even if
            // that call later fails.
            PrefManager.instance().setLastSequenceId(binding.etBotname.text.toString(), null)
            val call = ApiClient.getInstance().botService.clearBotHistory(UserInfo(binding.etBotname.text.toString()))
            call.enqueue(object : Callback<ResponseBody>(activity) {
                override fun onDataLoaded(result: ResponseBody?) {
                    // The toast appears only from onDataLoaded; no other callback method is
                    // overridden here.
                    Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show()
                }
            })
        }

        binding.cbForceShowAdverts.setOnCheckedChangeListener { buttonView, isChecked -> PrefManager.instance().setForceShowAdverts(isChecked) }
        binding.cbLoadFragment.setOnCheckedChangeListener { buttonView, isChecked -> PrefManager.instance().setLoadTestFragment(isChecked) }

        // Each radio button writes only when it becomes checked, and unchecking writes nothing.
        // The third button stores 4, not 3.
        binding.rbVariation1.setOnCheckedChangeListener { buttonView, isChecked -> if (isChecked) PrefManager.instance().setVariationId(1) }
        binding.rbVariation2.setOnCheckedChangeListener { buttonView, isChecked -> if (isChecked) PrefManager.instance().setVariationId(2) }
        binding.rbVariation3.setOnCheckedChangeListener { buttonView, isChecked -> if (isChecked) PrefManager.instance().setVariationId(4) }

        binding.btnOk.setOnClickListener {
            // OK saves only the fragment name, not the bot name, and does not restart the
            // activity.
            AppConfiguration.setTestFragmentName(binding.etFragmentName.text.toString())
            dismiss()
        }
        binding.btnSendLogs.setOnClickListener { sendAllLogFiles() }
        return view
    }

    private fun sendAllLogFiles() {
        val files: Array<File> = Logger.getAllLogFiles()
        // Files that do not exist, are not regular files or are empty are skipped. The rest become
        // content URIs under the package-name-plus-".fileprovider" authority.
        var urls: ArrayList<Uri>? = ArrayList()
        for (file in files) {
            if (file.exists() && file.isFile() && file.length() > 0) {
                urls?.add(FileProvider.getUriForFile(activity!!, activity!!.packageName + ".fileprovider", file))
            }
        }
        if (urls!!.isEmpty()) {
            // An empty list becomes null, so the email helper takes its no-attachment mailto
            // branch.
            urls = null
        }

        // Nothing is launched when no activity can handle the built intent.
        getIntentForEmailComposing(activity!!, arrayOf("developer@mail.example"), "Log files", null, urls)?.let { startActivity(Intent.createChooser(it, "")) }
    }

    /**
     * Builds an email intent whose action depends on the attachment count and returns null if no
     * installed activity resolves it. For example, three log URIs give ACTION_SEND_MULTIPLE with a
     * list stream, one gives ACTION_SEND with a single stream, and zero or null give ACTION_SENDTO
     * on a bare mailto URI.
     */
    fun getIntentForEmailComposing(context: Context, addresses: Array<String>?, subject: String?, body: String?, attachments: ArrayList<Uri>?): Intent? {
        var sendIntent: Intent? = null
        if (attachments != null && attachments.size > 1) {
            sendIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            sendIntent.type = "message/rfc822"

            if (addresses != null) sendIntent .putExtra(Intent.EXTRA_EMAIL, addresses)
            if (subject != null) sendIntent .putExtra(Intent.EXTRA_SUBJECT, subject)
            if (body != null) sendIntent .putExtra(Intent.EXTRA_TEXT, body)
            // The read grant lets the receiving app open the content URIs.
            sendIntent .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent .putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments)
        } else if (attachments != null && attachments.size == 1) {
            sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent .type = "message/rfc822"

            if (addresses != null) sendIntent .putExtra(Intent.EXTRA_EMAIL, addresses)
            if (subject != null) sendIntent .putExtra(Intent.EXTRA_SUBJECT, subject)
            if (body != null) sendIntent .putExtra(Intent.EXTRA_TEXT, body)
            val attachment = attachments[0]
            sendIntent .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent .putExtra(Intent.EXTRA_STREAM, attachment)
        } else {
            sendIntent = Intent(Intent.ACTION_SENDTO)

            sendIntent .data = Uri.Builder().scheme("mailto").build() // only email apps should handle this

            if (addresses != null) sendIntent .putExtra(Intent.EXTRA_EMAIL, addresses)
            if (subject != null) sendIntent .putExtra(Intent.EXTRA_SUBJECT, subject)
            if (body != null) sendIntent .putExtra(Intent.EXTRA_TEXT, body)
        }
        val packageManager = context.packageManager
        // resolveActivity checks whether any app can take the intent before it is returned.
        val resolved = sendIntent.resolveActivity(packageManager)
        return if (resolved != null) sendIntent else null
    }
}
