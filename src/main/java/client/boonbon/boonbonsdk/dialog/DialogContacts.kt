/*
 * Shows a contact form dialog that checks name, email and message locally, then sends them through
 * InAppLab on the shared view model's launcher while a progress dialog is up. bindView stores the
 * root view and wires the buttons. The result handler and the two helpers then close the progress
 * dialog and either keep the form or swap it for a success panel. The progress dialog is built
 * lazily from the stored root view, so it may only be touched after bindView has run.
 */
package client.boonbon.boonbonsdk.dialog

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.prefs.LayoutIds
import app.prefs.ResourceIds
import app.prefs.ResourceStrings
import app.api.request.ContactRequest
import app.web.ProgressDialog
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import org.koin.android.ext.android.getKoin
import text.util.isValidEmail
import text.util.setHiddenKeepSpace

class DialogContacts: SdkBaseDialog() {

    // region | Initializing

    private val progressDialog by lazy {
        // Reads viewDialog on first access, so touching progressDialog before bindView assigns
        // viewDialog throws, because that property is lateinit.
        ProgressDialog(viewDialog.context)
    }

    private lateinit var viewDialog: View

    private val sharedViewModel by lazy {
        getKoin().get<SdkBaseSharedViewModel>()
    }

    private val inAppLab by lazy {
        getKoin().get<InAppLab>()
    }

    // endregion

    // region | Overrides

    override val gravity = Gravity.CENTER

    override val layoutId = LayoutIds.dialog_contacts

    override fun bindView(view: View) {

        viewDialog = view
        view.findViewById<TextView>(ResourceIds.dialogContactsCancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<ImageView>(ResourceIds.dialogContactsClose).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(ResourceIds.dialogContactsSend).setOnClickListener {

            // Fields are read when Send is tapped, not at bind time, so each send uses the current
            // contents.
            val nameText = view.findViewById<EditText>(ResourceIds.dialogContactsName).text.toString()
            val emailText = view.findViewById<EditText>(ResourceIds.dialogContactsEmail).text.toString()
            val messageText = view.findViewById<EditText>(ResourceIds.dialogContactsMessage).text.toString()

            // Checks run in order and only the first failure is reported: an empty name with a bad
            // email shows only the empty-name toast. isEmpty lets whitespace-only input such as "
            // " pass.
            if(nameText.isEmpty()) {
                    showToast(ResourceStrings.contacts_empty_name)
                }

            else if(!emailText.isValidEmail()) {

                    showToast(ResourceStrings.contacts_invalid_email)
            }

            else if(messageText.isEmpty()) {

                    showToast(ResourceStrings.contacts_empty_message)
                } else {

                    progressDialog.show()

                    // The first block performs the request, the second receives its result, and
                    // the third handles failure by showing the error toast.
                    sharedViewModel.safeLaunch(
                        {
                            inAppLab.sendContactForm(
                                ContactRequest(
                                    nameText,
                                    emailText,
                                    messageText
                                )
                            )
                        },
                        {
                            // The form panel is made visible before the result is checked, so
                            // after a failure the entered text stays on screen for another try.
                            view.findViewById<ConstraintLayout>(ResourceIds.dialogContactsBodyWork).setHiddenKeepSpace(false)
                            progressDialog.dismiss()

                            // Only an exact true passes, so a null result counts as failure just
                            // like isSuccess being false.
                            if (it?.isSuccess != true) {
                                showErrorAndDismiss()
                                return@safeLaunch
                            }

                            showSuccessAndDismiss()
                        },
                        {
                            showErrorAndDismiss()
                        }
                    )
                }
        }

        // Lets a back press or an outside tap close the dialog.
        isCancelable = true
    }

    // endregion

    // region | Contacts Methods

    private fun showErrorAndDismiss() {
        // Only the progress indicator is closed; the contacts dialog itself stays open.
        showToast(ResourceStrings.contacts_send_error)
        progressDialog.dismiss()
    }

    private fun showSuccessAndDismiss() {
        // On success the form panel is hidden and the success panel is shown in its place.
        viewDialog.findViewById<ConstraintLayout>(ResourceIds.dialogContactsBodyWork).setHiddenKeepSpace(true)
        viewDialog.findViewById<ConstraintLayout>(ResourceIds.dialogContactsBodySuccess).setHiddenKeepSpace(false)
        progressDialog.dismiss()
    }

    // endregion

    // region | Launcher

    companion object launcher {

        fun show(activity: FragmentActivity?) {
            // With a null activity or fragment manager nothing is shown; the class name serves as
            // the fragment tag.
            activity?.supportFragmentManager?.let {
                DialogContacts().show(
                    it,
                    DialogContacts::class.java.name
                )
            }
        }
    }

    // endregion
}
