/*
 * Lists what a FormPresenter may ask of its screen: showing controls, progress, errors, dialogs
 * and the sign-in screen, opening the gallery or image picker, setting the title and finishing
 * with a result.
 */
package com.ralvaren.android.ui.forms

import android.content.Context
import com.ralvaren.android.form.Control

/**
 * Interface used by [FormPresenter] for form model to view communications.
 */
interface FormView {

    fun cancelImageUpload(id: Long)

    fun openGallery(items: List<String>, index: Int, id: Long)

    fun setScreenTitle(title: String)

    fun showControls(controls: List<Control>)

    fun finishWithResult(title: String)

    val context: Context

    fun showProgress()

    fun hideProgress()

    fun showSignIn()

    fun showError(message: String)

    fun showDialog(title: String, message: String?)

}
