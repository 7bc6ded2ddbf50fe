package com.renvitec.dubaiprint.api;

/**
 * Base of the API's answers: each one carries its data in a field named "success"
 */
public class RetrofitResponse {
}
