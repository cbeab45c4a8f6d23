package app.converter

import androidx.room.TypeConverter
import app.horoscope.model.DateList
import com.google.gson.Gson
import text.util.toJson

/**
 * Room stores the list as one JSON string. toJson and fromJson must stay inverse.
 */
class HoroscopeConverter {
    @TypeConverter
    fun toJson(value: List<DateList>): String = value.toJson()
    @TypeConverter
    fun fromJson(value: String): List<DateList> = Gson().fromJson<List<DateList>>(value, DateListType().type)
}
