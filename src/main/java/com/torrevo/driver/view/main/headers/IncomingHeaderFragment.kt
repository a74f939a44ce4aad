package com.torrevo.driver.view.main.headers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.logging.VisibilityMessages
import javax.inject.Inject

/**
 * Header that only logs when it is shown and hidden.
 */
class IncomingHeaderFragment : Fragment() {

    companion object

    @Inject lateinit var logPresenter: LogMessageUseCase

    /**
     * Pairs with onResume, so a pause and resume logs hidden and then displayed again.
     */
    override fun onPause() {
        super.onPause()
        logPresenter.logMessage(VisibilityMessages.describeHidden("IncomingHeaderFragment"))
    }

    override fun onResume() {
        super.onResume()
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("IncomingHeaderFragment"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Injection must happen before onResume uses logPresenter, or the lateinit access throws.
        DriverApplication.appComponent.inject(this)
        return inflater.inflate(R.layout.fragment_header_incoming, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
