/*
 * Rebuilds the caller's map from the fragment's angler list when checking completes, then runs the
 * callback.
 */
package kr.co.velvavo.catchmetv.fragment.upload

import java.util.HashMap

class GetAnglerInfoListener(
    private val selectedAnglerList: HashMap<String?, String>?, 
    private val fragment: UploadDataFragment,
    private val callback: (() -> Unit)?
    ) : UploadDataFragment.AnglerCheckListener {
    
    override fun onComplete() {
        selectedAnglerList?.clear()

        for (id in fragment.anglerList.keys) {
            val info = fragment.anglerList.get(id)
            // Inverted: mAnglerID becomes the key, the fragment's key the value.
            selectedAnglerList?.put(info?.mAnglerID, id)
        }

        callback?.invoke()
    }
}
