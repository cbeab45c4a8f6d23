package app.prefs

import pl.seltatix.R

/**
 * Layouts of the SDK dialogs, the pay wall widget and the premium screen body.
 */
object LayoutIds {
    const val dialog_contacts = R.layout.dialog_contacts
    const val dialog_custom_evaluation = R.layout.dialog_custom_evaluation
    const val dialog_message = R.layout.dialog_message
    const val dialog_web_view = R.layout.dialog_web_view
    const val item_pay_wall_period = R.layout.item_pay_wall_period
    const val item_pay_wall_plan = R.layout.item_pay_wall_plan
    const val item_pay_wall_trial = R.layout.item_pay_wall_trial
    const val widget_pay_wall = R.layout.widget_pay_wall
    const val widget_premium_subscription = R.layout.widget_premium_subscription
}
