/*
 * Three immutable value types, Success, Failure and Progress, each carry optional data and an
 * optional tag, and Failure also holds a non-null throwable. The private constructor keeps
 * subclasses to those nested here. Instances are built directly or through the static Factory
 * field, whose methods return the base type except success. Each subclass compares by value, so
 * results with equal fields are equal and hash alike. Mask-taking constructors and $default
 * helpers let callers omit trailing arguments, and each set bit replaces one argument with null.
 */
package io.voodoo.smash.data.resource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A model representing a result, optionally tagged
 * @param <T> type of the data
 */
public abstract class Result<T> {
    /**
     * Single shared instance used as the entry point for building results.
     */
    public static final Factory Factory = new Factory(null);

    /**
     * Private so only the nested classes can extend Result; they reach it through the marker
     * constructor at the end.
     */
    private Result() {
    }

    /**
     * Represents a result success
     * @param <T> type of the data
     */
    public static final class Success<T> extends Result<T> {
        private final T data;
        private final String tag;

        public Success(T data, String tag) {
            super(null);
            this.data = data;
            this.tag = tag;
        }

        /**
         * Bit 2 drops the tag to null; bit 1 is never checked, so the data is always kept, e.g.
         * mask 2 with tag "x" yields Success(data, null).
         */
        public Success(Object o, String tag, int mask, DefaultConstructorMarker marker) {
            this((T) o, ((mask & 2) != 0 ? null : tag));
        }

        public final T getData() {
            return data;
        }

        public final String getTag() {
            return tag;
        }

        @Override
        public boolean equals(Object other) {
            // Identity short-circuits to true; otherwise the other object must also be a Success
            // with null-safely equal data and tag, so a Progress with the same fields is not
            // equal.
            if (this != other) {
                if (other instanceof Success) {
                    Success success = (Success) other;
                    if (Intrinsics.areEqual(data, success.data) && Intrinsics.areEqual(tag, success.tag)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            T t = this.data;
            // Computes 31 * hash(data) + hash(tag), with null counting as 0, so null data and a
            // null tag give 0.
            int  i = (t != null ? t.hashCode() : 0) * 31;
            String str = this.tag;
            return i + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ", tag=" + this.tag + ")";
        }
    }

    /**
     * Represents a result failure
     * @param <T> type of the data
     */
    public static final class Failure<T> extends Result<T> {
        private final T data;
        private final Throwable throwable;
        private final String tag;

        public Failure(Throwable throwable, T data, String tag) {
            super(null);
            // The throwable is required; a null one fails here before any field is set.
            Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            this.throwable = throwable;
            this.data = data;
            this.tag = tag;
        }

        public Failure(Throwable throwable, Object o, String tag, int mask, DefaultConstructorMarker marker) {
            // Bit 2 nulls the data and bit 4 nulls the tag; the throwable has no bit because it
            // cannot be omitted, so mask 6 gives Failure(throwable, null, null).
            this(throwable, (T) ((mask & 2) != 0 ? null : o), ((mask & 4) != 0 ? null : tag));
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Failure) {
                    Failure failure = (Failure) other;
                    if (Intrinsics.areEqual(this.throwable, failure.throwable) && Intrinsics.areEqual(this.data, failure.data) && Intrinsics.areEqual(this.tag, failure.tag)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Throwable th = this.throwable;
            int i = 0;
            // Combined as (31 * hash(throwable) + hash(data)) * 31 + hash(tag), with nulls
            // counting as 0, matching the three fields compared in equals.
            int  i2 = (th != null ? th.hashCode() : 0) * 31;
            T t = this.data;
            int  i3 = (i2 + (t != null ? t.hashCode() : 0)) * 31;
            String str = this.tag;
            if (str != null) {
                i = str.hashCode();
            }
            return i3 + i;
        }

        @Override
        public String toString() {
            return "Failure(throwable=" + this.throwable + ", data=" + this.data + ", tag=" + this.tag + ")";
        }
    }

    /**
     * Represents a result progress
     * @param <T> type of the data
     */
    public static final class Progress<T> extends Result<T> {
        private final T data;
        private final String tag;

        public Progress() {
            // Mask 3 sets both bits, so the empty Progress has null data and a null tag.
            this(null, null, 3, null);
        }

        public Progress(T data, String tag) {
            super(null);
            this.data = data;
            this.tag = tag;
        }

        public Progress(Object o, String tag, int mask, DefaultConstructorMarker marker) {
            this((T) ((mask & 1) != 0 ? null : o), ((mask & 2) != 0 ? null : tag));
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Progress) {
                    Progress progress = (Progress) other;
                    if (Intrinsics.areEqual(this.data, progress.data) && Intrinsics.areEqual(this.tag, progress.tag)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            T t = this.data;
            int i = 0;
            // Same scheme as Success: 31 * hash(data) + hash(tag).
            int  i2 = (t != null ? t.hashCode() : 0) * 31;
            String str = this.tag;
            if (str != null) {
                i = str.hashCode();
            }
            return i2 + i;
        }

        @Override
        public String toString() {
            return "Progress(data=" + this.data + ", tag=" + this.tag + ")";
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public static
        Result progress$default(Factory factory, Object o, String str, int mask, Object obj) {
            if ((mask & 1) != 0) {
                o = null;
            }
            if ((mask & 2) != 0) {
                str = null;
            }
            return factory.progress(o, str);
        }

        public static
        Result failure$default(Factory factory, Throwable th, Object o, String str, int mask, Object obj) {
            if ((mask & 2) != 0) {
                o = null;
            }
            if ((mask & 4) != 0) {
                str = null;
            }
            return factory.failure(th, o, str);
        }

        public final <T> Result<T> progress(T data, String tag) {
            return new Progress<>(data, tag);
        }

        public final <T> Result<T> failure(Throwable throwable, T data, String tag) {
            Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            return new Failure<>(throwable, data, tag);
        }

        /**
         * Unlike progress and failure, this returns the concrete Success type, so callers can read
         * getData and getTag without a cast.
         */
        public final <T> Success<T> success(T data, String tag) {
            return new Success<>(data, tag);
        }
    }

    /**
     * Lets the nested subclasses, which call super(null), reach the private no-argument
     * constructor.
     */
    public Result(DefaultConstructorMarker marker) {
        this();
    }
}
