/*
 * Holds a QR code and the scannedCodes list; invoke passes both to the repository's verifyQR.
 */
package com.torrevo.driver.viewmodel

class VerifyQrCoroutine(private val orderViewModel: OrderClaimViewModel,
                        private val qrCode: String,
                        private val scannedCodes: List<String>) {

    suspend fun invoke() = orderViewModel.orderClaimRepository.verifyQR(qrCode, scannedCodes)
}
