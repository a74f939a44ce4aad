/*
 * Carries the full List<Country> type so Gson can deserialize country lists.
 */
package com.torrevo.driver.util

import com.torrevo.driver.model.network.Country
import com.google.gson.reflect.TypeToken

class CountryListType : TypeToken<List<Country>>()
