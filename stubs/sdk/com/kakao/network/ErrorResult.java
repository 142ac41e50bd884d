// Stand-in for the Kakao SDK's API error result.
package com.kakao.network;

public class ErrorResult {
}
