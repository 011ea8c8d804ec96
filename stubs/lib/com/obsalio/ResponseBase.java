// Stand-in for the Obsalio push SDK's server answer (the SDK's core classes are not in the tree):
// the base of the answers a request's JSON is read into.
package com.obsalio;

public class ResponseBase {
}
