/*
 * Reads a status row from a content provider whose URI is built from the given package name,
 * copies its columns into a TestResult, and publishes that result through observable LiveData.
 * Integer flags become true only when greater than zero, so 0 gives false and 1 gives true. If the
 * query returns null or no rows, a default TestResult is posted.
 */
package app.test.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.test.model.TestResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResultViewModel(
    application: Application): AndroidViewModel(application) {

    private val appContext = application.applicationContext

    val state = MutableLiveData<TestResult>()

    fun queryState(applicationPackage: String) {
        GlobalScope.launch {
            // This local shadows the state field, which is why the post below qualifies it with
            // this@ResultViewModel.
            val state = TestResult()

            appContext
                .contentResolver
                .query(
                    Uri.parse("content://$applicationPackage.integrityprovider/INTEGRITY"),
                    null,
                    null,
                    null,
                    null)?.use { cursor ->
                if (cursor.moveToFirst())
                    // Every row overwrites the same fields, so with several rows the last one
                    // wins.
                    do {
                        val userCreatedN = cursor.getInt(cursor.getColumnIndex("user_created"))
                        state.userCreated = userCreatedN > 0

                        val configDownloadedN = cursor.getInt(cursor.getColumnIndex("config_downloaded"))
                        state.configDownloaded = configDownloadedN > 0

                        val enabledCollectorsString = cursor.getString(cursor.getColumnIndex("enabled_collectors"))
                        state.enabledCollectors = enabledCollectorsString

                        val dataSentN = cursor.getInt(cursor.getColumnIndex("data_sent"))
                        state.dataSent = dataSentN > 0

                        val realTimeDataSentN = cursor.getInt(cursor.getColumnIndex("realtime_data_sent"))
                        state.realTimeDataSent = realTimeDataSentN > 0
                    } while (cursor.moveToNext())
            }

            // postValue is used because this coroutine runs off the main thread.
            this@ResultViewModel
                .state
                .postValue(state)
        }
    }
}
