/*
 * Listens to a common message dialog for the main activity: only the first confirm button acts,
 * sending the shopping fragment home to the stored URL.
 */
package kr.co.velvavo.catchmetv.activity

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

    class MainActivityCommonMessageDialogListener(private val activity: MainActivity, private val url: String) : CommonMessageDialog.CommonMessageDialogListener {
        override fun onConfirmButton1Click() {
            activity.parentFragmentShopping?.goHome(url)
        }

        override fun onCancelButtonClick() {

        }

        override fun onConfirmButton2Click() {

        }
    }
