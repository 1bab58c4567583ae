package de.selnolia.grieferinfoportal.api;

import de.selnolia.grieferinfoportal.helper.DebugHelper;

import feign.Response;
import feign.codec.ErrorDecoder;

/**
 * Logs which client method failed, together with the HTTP reason phrase, then hands on Feign's
 * own exception for the response.
 */
public class FeignErrorDecoder implements ErrorDecoder {
    @Override
    public Exception decode(String methodKey, Response response) {
        // Feign's method key has the form "GrieferInfoClient#getModMeta()", so this substring
        // leaves just "getModMeta".
        DebugHelper.print("tried "
                + methodKey.substring(methodKey.indexOf("#") + 1, methodKey.indexOf("("))
                + " but "
                + response.reason());
        return new ErrorDecoder.Default().decode(methodKey, response);
    }
}
