/*
 * Declares a memberless marker interface; implementers gain only this shared type.
 */
package app.billing.model

interface ViewState
