/*
 * Records a signature's timestamp and signer name, plus optional Base64 image data and a refusal
 * reason.
 */
package com.torrevo.driver.model

class Signature(val timestamp: String, val name: String, val imageBase64: String?, val refusalReason: String?)
