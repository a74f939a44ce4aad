/*
 * Holds a claim code; invoke passes it to the repository's claimOrderByCode from a coroutine.
 */
package com.torrevo.driver.viewmodel

class ClaimOrderByCodeCoroutine(private val orderViewModel: OrderClaimViewModel,
                                private val code: String) {

    suspend fun invoke() = orderViewModel.orderClaimRepository.claimOrderByCode(code)
}
