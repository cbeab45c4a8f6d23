/*
 * Maps the app's string resources onto the names the SDK code looks them up by, so that code reads
 * these constants instead of the app's R. Each entry is a compile-time constant copied into the
 * code that reads it.
 */
package app.prefs

import pl.seltatix.R

/**
 * Strings of the SDK: errors, contact form, rate dialog, pay wall, document links.
 */
object ResourceStrings {
    const val billing_error = R.string.billing_error
    const val contacts_empty_message = R.string.contacts_empty_message
    const val contacts_empty_name = R.string.contacts_empty_name
    const val contacts_invalid_email = R.string.contacts_invalid_email
    const val contacts_send_error = R.string.contacts_send_error
    const val errorOffline = R.string.errorOffline
    const val errorTokenExpired = R.string.errorTokenExpired
    const val error_sky_empty = R.string.error_sky_empty
    const val eula = R.string.eula
    const val fullTextGotoContactDialog = R.string.fullTextGotoContactDialog
    const val pathGotoContactDialog = R.string.pathGotoContactDialog
    /**
     * BaseOfferActivity.getPeriodLabel reads the same string ids for the period letters 'D', 'W',
     * 'M' and 'Y', and gives an empty label for any other letter.
     */
    const val pay_wall_day = R.string.pay_wall_day
    const val pay_wall_month = R.string.pay_wall_month
    const val pay_wall_month_description = R.string.pay_wall_month_description
    const val pay_wall_per_month = R.string.pay_wall_per_month
    const val pay_wall_per_week = R.string.pay_wall_per_week
    const val pay_wall_per_year = R.string.pay_wall_per_year
    /**
     * This is the string BaseOfferActivity formats with one argument: the trial count and the
     * period label joined by a hyphen. For example, freePeriodCount "7" with freePeriod 'D' passes
     * "7-" followed by the day label.
     */
    const val pay_wall_trial_period = R.string.pay_wall_trial_period
    const val pay_wall_trial_with_price = R.string.pay_wall_trial_with_price
    const val pay_wall_week = R.string.pay_wall_week
    const val pay_wall_week_description = R.string.pay_wall_week_description
    const val pay_wall_year = R.string.pay_wall_year
    const val pay_wall_year_description = R.string.pay_wall_year_description
    const val privacy_policy = R.string.privacy_policy
    const val raw_about_subscription = R.string.raw_about_subscription
    const val raw_url_eula = R.string.raw_url_eula
    const val raw_url_policy = R.string.raw_url_policy
    const val statusBarResName = R.string.statusBarResName
    const val statusBarResPackage = R.string.statusBarResPackage
    const val statusBarResType = R.string.statusBarResType
    const val url_eula = R.string.url_eula
    const val url_privacy = R.string.url_privacy
    const val errorProductFetch = R.string.errorProductFetch
    const val errorRegistration = R.string.errorRegistration
}
