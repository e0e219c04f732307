package v7

// Marks a permission delegate that takes the raw request result itself.
interface PendingHandler
