package com.ralvaren.android.ui.forms

import com.ralvaren.android.common.AppPreferences
import com.ralvaren.android.form.FormFieldValue
import unnamed.ValueHolder

/**
 * Presenter used to implement standard actions with form fields view.
 */
abstract class FormPresenter(private val prefs: AppPreferences) : ValueHolder<FormView>() {

    fun submitControls(controls: List<FormFieldValue>) {
        // Does nothing while no view is attached.
        val view = value ?: return

        if (!validateControls(controls)) return

        // Controls are validated before the guest check, so errors show even when sign-in is
        // required.
        if (prefs.isGuestAuthorized) {
            view.showProgress()
            showControls(controls)
        } else {
            view.showSignIn()
        }
    }

    open fun onImagesDeleted(id: Long, deletedList: List<String>) {

    }

    open fun onBack() {

    }

    open fun onImageAdded(id: Long, imageUri: String) {

    }

    /**
     * Called with the validated fields once the guest is authorized.
     * @param controls already filled fields
     */
    protected abstract fun showControls(controls: List<FormFieldValue>)

    private fun validateControls(list: List<FormFieldValue>): Boolean {
        // Required empty fields are joined as quoted labels, for example "'Name', 'Room'"; an
        // empty string means every field passed.
        val invalids = list.filter { it.isRequired && it.isEmpty }.joinToString { "'${it.label}'" }
        if (invalids.isEmpty()) return true

        value.showError(invalids)
        return false
    }
}
