package app.tip.ui

import app.dialog.ConfirmDialog

class ConfirmResetLambda(
    private val tipFragment: TipFragment
) : () -> Unit {
    override fun invoke() {
        if (tipFragment.isAdded) {
            ConfirmDialog(
                tipFragment.requireActivity(),
                ResetPreferencesLambda(tipFragment),
                tipFragment.getString(2131951759),
                tipFragment.getString(2131951783),
                16
            ).show()
        }
    }
}
