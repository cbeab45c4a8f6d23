/*
 * Subclass of Gson TypeToken whose type field reports List<DateList> when deserializing.
 */
package app.converter

import app.horoscope.model.DateList
import com.google.gson.reflect.TypeToken

class DateListType: TypeToken<List<DateList>>()
